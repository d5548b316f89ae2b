/*
 * Func1 that builds an open pregnancy from a FertilityCalculator: the model start is
 * referenceDate, and the UserState runs from a derived date to endDate with no real end set.
 */
package com.fenrolor.cacao.fertility.pregnancy.model;

import com.fenrolor.cacao.fertility.FertilityCalculator;
import com.fenrolor.cacao.model.UserState;

import org.joda.time.LocalDate;

final class PregnancyFromOvulationFunc implements rx.functions.Func1 {

    private final LocalDate cycleDate;
    private final LocalDate endDate;
    private final LocalDate referenceDate;

    private PregnancyFromOvulationFunc(LocalDate cycleDate, LocalDate endDate, LocalDate referenceDate) {
        this.cycleDate = cycleDate;
        this.endDate = endDate;
        this.referenceDate = referenceDate;
    }

    public static rx.functions.Func1 of(LocalDate cycleDate, LocalDate endDate, LocalDate referenceDate) {
        return new PregnancyFromOvulationFunc(cycleDate, endDate, referenceDate);
    }

    @Override
    public Object call(Object o) {
        FertilityCalculator calculator = (FertilityCalculator) o;
        // If calcNextStartDate returns some date D for cycleDate, the UserState start is D minus
        // 14 days; this is independent of referenceDate, which only sets the model start.
        LocalDate oldStart = calculator.calcNextStartDate(cycleDate).minusDays(14);

        UserState userState = new UserState();
        userState.setStartDate(oldStart.toDate());
        userState.setExpectedEndDate(endDate.toDate());
        userState.setUserStateType(UserState.UserStateType.PREGNANT);

        return PregnancyModel.create(referenceDate, userState);
    }
}
