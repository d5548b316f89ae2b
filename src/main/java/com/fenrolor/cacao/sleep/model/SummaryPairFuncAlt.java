/*
 * Puts a builder and a locale string into a new i the same way SummaryPairFunc does. loadDay uses
 * this one to form the value its day summary is built from.
 */
package com.fenrolor.cacao.sleep.model;

import android.support.v4.util.i;

import rx.functions.g;

final class SummaryPairFuncAlt implements g<SleepSummaryBuilder, String, i<SleepSummaryBuilder, String>> {
    private static final SummaryPairFuncAlt INSTANCE = new SummaryPairFuncAlt();
    private SummaryPairFuncAlt(){}

    public static g<SleepSummaryBuilder, String, i<SleepSummaryBuilder, String>> getInstance() {
        return INSTANCE;
    }

    @Override
    public i<SleepSummaryBuilder, String> call(SleepSummaryBuilder sleepSummaryBuilder, String s) {
        return new i<>(sleepSummaryBuilder, s);
    }
}
