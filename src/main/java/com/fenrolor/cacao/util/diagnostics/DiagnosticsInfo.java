/*
 * Device facts sent with diagnostics reports.
 */
package com.fenrolor.cacao.util.diagnostics;

import android.os.Build;

public final class DiagnosticsInfo {

    private DiagnosticsInfo() {
    }

    /**
     * Manufacturer and model, e.g. "Google Pixel 6".
     */
    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
