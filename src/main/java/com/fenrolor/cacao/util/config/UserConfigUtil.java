/*
 * Reads what the screens need from a UserConfig.
 */
package com.fenrolor.cacao.util.config;

import com.fenrolor.cacao.model.UserConfig;

public final class UserConfigUtil {

    private UserConfigUtil() {
    }

    /**
     * Whether the Google Fit toggle is on.
     */
    public static boolean isGoogleFitEnabled(UserConfig config) {
        return config.isGoogleFitEnabled();
    }
}
