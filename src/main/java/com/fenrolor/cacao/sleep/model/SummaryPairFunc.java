/*
 * Puts a SleepSummaryBuilder and a locale string into a new Pair, the form that buildDay and
 * buildDays read them back from. loadDays uses this function to join its range load with the
 * selected locale.
 */
package com.fenrolor.cacao.sleep.model;

import android.support.v4.util.Pair;

import rx.functions.Func2;

final class SummaryPairFunc implements Func2<SleepSummaryBuilder, String, Pair<SleepSummaryBuilder, String>> {
    private static final SummaryPairFunc INSTANCE = new SummaryPairFunc();
    private SummaryPairFunc(){}

    public static Func2<SleepSummaryBuilder, String, Pair<SleepSummaryBuilder, String>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Pair<SleepSummaryBuilder, String> call(SleepSummaryBuilder sleepSummaryBuilder, String locale) {
        return new Pair<>(sleepSummaryBuilder, locale);
    }
}
