/*
 * Checks made before work that needs an outside resource.
 */
package com.fenrolor.cacao.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Preconditions {

    private Preconditions() {
    }

    public static final class Network {

        private Network() {
        }

        /**
         * True when the active network is connected.
         */
        public static boolean isConnected(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}
