/*
 * Keeps the date it was created with and combines it with each SleepSummary it receives through
 * viewModel.sleepModel(date, summary). The date never changes afterwards, so a different day
 * requires a new combiner.
 */
package com.fenrolor.cacao.ui.home;

import com.fenrolor.cacao.sleep.model.SleepSummary;
import org.joda.time.LocalDate;

import rx.functions.Func1;

final class SleepDateCombiner implements Func1 {
    private final HomeViewModel viewModel;
    private final LocalDate date;

    private SleepDateCombiner(HomeViewModel viewModel,
            LocalDate date) {
        this.viewModel = viewModel;
        this.date = date;
    }

    public static Func1 create(
            HomeViewModel viewModel,
            LocalDate date) {
        return new SleepDateCombiner(viewModel,
                date);
    }

    @Override public Object call(Object model) {
        return viewModel.sleepModel(date, (SleepSummary) model);
    }
}
