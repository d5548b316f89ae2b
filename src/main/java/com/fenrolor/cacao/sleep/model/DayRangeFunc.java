/*
 * Holds a SleepModel and the start and end dates fixed when loadDays creates it. It turns each
 * builder-and-locale value it receives into the summaries for those dates by calling loadDaysWith,
 * which also writes every built day into the shared cache.
 */
package com.fenrolor.cacao.sleep.model;

import android.support.v4.util.Pair;

import java.util.List;

import org.joda.time.LocalDate;

import rx.functions.Func1;

final class DayRangeFunc implements Func1<Pair<SleepSummaryBuilder, String>, List<SleepSummary>> {
    private final SleepModel model;
    private final LocalDate start;
    private final LocalDate end;

    private DayRangeFunc(SleepModel model, LocalDate start, LocalDate end) {
        this.model = model;
        this.start = start;
        this.end = end;
    }

    public static Func1<Pair<SleepSummaryBuilder, String>, List<SleepSummary>> create(SleepModel model, LocalDate start, LocalDate end) {
        return new DayRangeFunc(model, start, end);
    }

    @Override
    public List<SleepSummary> call(Pair<SleepSummaryBuilder, String> data) {
        return model.loadDaysWith(start, end, data);
    }
}
