/*
 * The menstrual cycle screen for one date, passed in the "date" extra.
 */
package com.fenrolor.cacao.fertility.menstrualcycle.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import org.joda.time.LocalDate;

public class MenstrualCycleActivity extends AppCompatActivity {

    private static final String EXTRA_DATE = "date";

    public static Intent createIntent(Context context, LocalDate date) {
        final Intent intent = new Intent(context, MenstrualCycleActivity.class);
        intent.putExtra(EXTRA_DATE, date);

        return intent;
    }
}
