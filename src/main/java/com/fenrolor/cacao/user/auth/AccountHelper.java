/*
 * The app's account in AccountManager. The user counts as signed in while an account of
 * ACCOUNT_TYPE exists.
 */
package com.fenrolor.cacao.user.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public final class AccountHelper {

    public static final String ACCOUNT_TYPE = "com.fenrolor.cacao";

    private AccountHelper() {
    }

    /**
     * The app's account, or null when signed out.
     */
    public static Account getAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        return accounts.length > 0 ? accounts[0] : null;
    }
}
