/*
 * The login screen, opened when no account is signed in (loginIntent).
 */
package com.fenrolor.cacao.user.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AccountAuthenticatorFlowActivity extends Activity {

    /**
     * Opens the login screen as a fresh task, so it can be started from any context and the
     * screens of the previous session are gone.
     */
    public static Intent loginIntent(Context context) {
        return new Intent(context, AccountAuthenticatorFlowActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
