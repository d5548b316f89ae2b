/*
 * Func1 that returns the FertilityCalculator's conception date for the fixed date; if the input is
 * not a FertilityCalculator, the cast throws ClassCastException.
 */
package com.fenrolor.cacao.fertility.pregnancy.model;

import com.fenrolor.cacao.fertility.FertilityCalculator;

import org.joda.time.LocalDate;

final class CycleEndDateFunc implements rx.functions.Func1 {

    private final LocalDate date;

    private CycleEndDateFunc(LocalDate date) {
        this.date = date;
    }

    public static rx.functions.Func1 of(LocalDate date) {
        return new CycleEndDateFunc(date);
    }

    @Override
    public Object call(Object o) {
        FertilityCalculator calculator = (FertilityCalculator) o;

        return calculator.findConceptionDate(date);
    }
}
