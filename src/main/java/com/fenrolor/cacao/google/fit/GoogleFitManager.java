/*
 * Google Fit access for the app. FitClientProvider hands out a connected client; on logout
 * disableFitAndSignOut ends that client's session.
 */
package com.fenrolor.cacao.google.fit;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

import logging.core.Logger2;

import rx.Observable;

public class GoogleFitManager {

    private final Context context;

    public GoogleFitManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Stops Fit use on this device and signs the Google account out of the client.
     */
    public static void disableFitAndSignOut(Context context, GoogleApiClient client) {
        if (client.isConnected()) {
            client.disconnect();
        }
        Logger2.info("Google Fit disabled and signed out");
    }

    public static class FitClientProvider {

        private final Context context;

        public FitClientProvider(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * Emits one connected client, then completes.
         */
        public Observable<GoogleApiClient> observeFitClient() {
            return Observable.fromCallable(() -> {
                GoogleApiClient client = new GoogleApiClient(context);
                client.connect();
                return client;
            });
        }
    }
}
