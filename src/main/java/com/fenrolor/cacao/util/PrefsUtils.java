/*
 * SharedPreferences helpers.
 */
package com.fenrolor.cacao.util;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PrefsUtils {

    private PrefsUtils() {
    }

    /**
     * Removes every value of the app's default preferences, as on logout.
     */
    public static void clearPreferences(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
    }
}
