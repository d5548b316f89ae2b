/*
 * Rx action bound to one DiagnosticsReporter; it casts each emitted object to GoogleApiClient and
 * calls the owner's onGoogleFitConnected, which disables Fit and signs out.
 */
package com.fenrolor.cacao.util.diagnostics;

import com.google.android.gms.common.api.GoogleApiClient;

import rx.functions.Action1;

final class GoogleFitConnectedAction implements Action1 {

    private final DiagnosticsReporter owner;

    private GoogleFitConnectedAction(DiagnosticsReporter owner) {
        this.owner = owner;
    }

    public static Action1 of(DiagnosticsReporter owner) {
        return new GoogleFitConnectedAction(owner);
    }

    @Override
    public void call(Object client) {
        owner.onGoogleFitConnected((GoogleApiClient) client);
    }
}
