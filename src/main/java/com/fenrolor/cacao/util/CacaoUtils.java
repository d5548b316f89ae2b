/*
 * Small app-wide helpers: the installed version name and cancelling the provider's syncs.
 */
package com.fenrolor.cacao.util;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;

import com.fenrolor.cacao.datasync.provider.CacaoContract;

public final class CacaoUtils {

    private CacaoUtils() {
    }

    /**
     * versionName of the installed package, or "" when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Cancels active and pending syncs of the app's provider for every account.
     */
    public static void cancelSync() {
        ContentResolver.cancelSync((Account) null, CacaoContract.AUTHORITY);
    }
}
