/*
 * Pairs a date fixed at creation with each FertilityCalculator it receives and returns
 * viewModel.menstrualCycle(date, calculator). Keeping the date in a field means a step that emits
 * only calculators still computes for the date this combiner was made with.
 */
package com.fenrolor.cacao.ui.home;

import com.fenrolor.cacao.fertility.FertilityCalculator;
import org.joda.time.LocalDate;

import rx.functions.Func1;

final class FertilityDateCombiner implements Func1 {
    private final HomeViewModel viewModel;
    private final LocalDate date;

    private FertilityDateCombiner(HomeViewModel viewModel,
            LocalDate date) {
        this.viewModel = viewModel;
        this.date = date;
    }

    public static Func1 create(
            HomeViewModel viewModel,
            LocalDate date) {
        return new FertilityDateCombiner(viewModel,
                date);
    }

    @Override public Object call(
            Object calculator) {
        return viewModel.menstrualCycle(date,
                (FertilityCalculator) calculator);
    }
}
