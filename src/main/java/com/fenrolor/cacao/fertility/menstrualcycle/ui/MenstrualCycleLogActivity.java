/*
 * The menstrual cycle (period) log screen.
 */
package com.fenrolor.cacao.fertility.menstrualcycle.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public class MenstrualCycleLogActivity extends AppCompatActivity {

    /**
     * Builds an explicit intent for this screen with no extras, for the caller to start.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MenstrualCycleLogActivity.class);
    }
}
