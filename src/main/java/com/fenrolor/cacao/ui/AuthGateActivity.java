/*
 * Base activity for screens that need a signed-in user. A user without an account in the
 * AccountManager is sent to the login screen and this activity finishes.
 */
package com.fenrolor.cacao.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenrolor.cacao.user.auth.AccountAuthenticatorFlowActivity;
import com.fenrolor.cacao.user.auth.AccountHelper;

public class AuthGateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AccountHelper.getAccount(this) == null) {
            startActivity(AccountAuthenticatorFlowActivity.loginIntent(this));
            finish();
        }
    }
}
