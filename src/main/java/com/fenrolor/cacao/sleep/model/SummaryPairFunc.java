/*
 * Puts a SleepSummaryBuilder and a locale string into a new i, the form that buildDay and
 * buildDays read them back from. loadDays uses this function to join its range load with the
 * selected locale.
 */
package com.fenrolor.cacao.sleep.model;

import android.support.v4.util.i;

import rx.functions.g;

final class SummaryPairFunc implements g<SleepSummaryBuilder, String, i<SleepSummaryBuilder, String>> {
    private static final SummaryPairFunc INSTANCE = new SummaryPairFunc();
    private SummaryPairFunc(){}

    public static g<SleepSummaryBuilder, String, i<SleepSummaryBuilder, String>> getInstance() {
        return INSTANCE;
    }

    @Override
    public i<SleepSummaryBuilder, String> call(SleepSummaryBuilder sleepSummaryBuilder, String s) {
        return new i<>(sleepSummaryBuilder, s);
    }
}
