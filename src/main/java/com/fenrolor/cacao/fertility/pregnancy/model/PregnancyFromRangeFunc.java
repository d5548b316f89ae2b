/*
 * Func1 that takes a FertilityCalculator and returns a closed pregnancy running from a computed
 * conception date to endDate.
 */
package com.fenrolor.cacao.fertility.pregnancy.model;

import com.fenrolor.cacao.fertility.FertilityCalculator;
import com.fenrolor.cacao.model.UserState;

import org.joda.time.LocalDate;

final class PregnancyFromRangeFunc implements rx.functions.Func1 {

    private final LocalDate startDate;
    private final LocalDate endDate;

    private PregnancyFromRangeFunc(LocalDate startDate, LocalDate endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public static rx.functions.Func1 of(LocalDate startDate, LocalDate endDate) {
        return new PregnancyFromRangeFunc(startDate, endDate);
    }

    @Override
    public Object call(Object o) {
        FertilityCalculator calculator = (FertilityCalculator) o;

        // The UserState start is the last cycle start found from startDate. The model start is the
        // conception date found from the same startDate, so the two can differ.
        LocalDate lastCycleStart = calculator.findLastCycleStart(startDate);

        UserState userState = new UserState();
        userState.setStartDate(lastCycleStart.toDate());
        userState.setExpectedEndDate(this.endDate.toDate());
        userState.setUserStateType(UserState.UserStateType.PREGNANT);
        // Setting the real end equal to the expected end marks the pregnancy as closed, so
        // containsDate excludes endDate itself.
        userState.setRealEndDate(this.endDate.toDate());

        return PregnancyModel.create(calculator.findConceptionDate(startDate), userState);
    }
}
