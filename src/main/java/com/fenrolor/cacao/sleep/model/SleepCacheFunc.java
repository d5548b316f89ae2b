/*
 * Builds the summary of one fixed date from a builder-and-locale pair through SleepModel.buildDay;
 * loadDay maps its range load with it.
 */
package com.fenrolor.cacao.sleep.model;

import android.support.v4.util.Pair;

import org.joda.time.LocalDate;

import rx.functions.Func1;

final class SleepCacheFunc implements Func1<Pair<SleepSummaryBuilder, String>, SleepSummary> {
    private final LocalDate date;

    private SleepCacheFunc(LocalDate date) {
        this.date = date;
    }

    public static Func1<Pair<SleepSummaryBuilder, String>, SleepSummary> of(LocalDate date) {
        return new SleepCacheFunc(date);
    }

    @Override
    public SleepSummary call(Pair<SleepSummaryBuilder, String> data) {
        return SleepModel.buildDay(date, data);
    }
}
