/*
 * Func1 that casts its input to FertilityCalculator and returns the conception date found for the
 * fixed date, as an Object that the next step casts back to LocalDate.
 */
package com.fenrolor.cacao.fertility.pregnancy.model;

import com.fenrolor.cacao.fertility.FertilityCalculator;

import org.joda.time.LocalDate;

final class PeriodEndDateFunc implements rx.functions.Func1 {

    private final LocalDate date;

    private PeriodEndDateFunc(LocalDate date) {
        this.date = date;
    }

    public static rx.functions.Func1 of(LocalDate date) {
        return new PeriodEndDateFunc(date);
    }

    @Override
    public Object call(Object o) {
        FertilityCalculator calculator = (FertilityCalculator) o;

        return calculator.findConceptionDate(date);
    }
}
