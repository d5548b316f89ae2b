/*
 * Reports whether a SleepSummary is not null. loadDay applies it to the cached value, which is
 * null when the LruCache holds no entry for the date.
 */
package com.fenrolor.cacao.sleep.model;

import com.fenrolor.cacao.util.query.QueryUtils;

import rx.functions.Func1;

final class SummaryConverterFunc implements Func1<SleepSummary, Boolean> {
    private static final SummaryConverterFunc INSTANCE = new SummaryConverterFunc();
    private SummaryConverterFunc(){}

    public static Func1<SleepSummary, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(SleepSummary sleepSummary) {
        return QueryUtils.isNotNull(sleepSummary);
    }
}
