/*
 * Writes each summary it sees into SleepModel's cache under one fixed date; loadDay runs it on
 * every freshly built summary.
 */
package com.fenrolor.cacao.sleep.model;

import org.joda.time.LocalDate;

import rx.functions.Action1;

final class SleepCacheAction implements Action1<SleepSummary> {
    private final LocalDate date;

    private SleepCacheAction(LocalDate date) {
        this.date = date;
    }

    public static Action1<SleepSummary> of(LocalDate date) {
        return new SleepCacheAction(date);
    }

    @Override
    public void call(SleepSummary summary) {
        SleepModel.cacheDay(date, summary);
    }
}
