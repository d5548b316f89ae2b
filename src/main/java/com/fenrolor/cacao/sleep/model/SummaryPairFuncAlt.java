/*
 * Puts a builder and a locale string into a new Pair the same way SummaryPairFunc does. loadDay uses
 * this one to form the value its day summary is built from.
 */
package com.fenrolor.cacao.sleep.model;

import android.support.v4.util.Pair;

import rx.functions.Func2;

final class SummaryPairFuncAlt implements Func2<SleepSummaryBuilder, String, Pair<SleepSummaryBuilder, String>> {
    private static final SummaryPairFuncAlt INSTANCE = new SummaryPairFuncAlt();
    private SummaryPairFuncAlt(){}

    public static Func2<SleepSummaryBuilder, String, Pair<SleepSummaryBuilder, String>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Pair<SleepSummaryBuilder, String> call(SleepSummaryBuilder sleepSummaryBuilder, String locale) {
        return new Pair<>(sleepSummaryBuilder, locale);
    }
}
