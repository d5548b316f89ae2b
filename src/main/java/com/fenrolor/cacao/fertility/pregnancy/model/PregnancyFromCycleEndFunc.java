/*
 * Func1 that takes the LocalDate produced by the previous step and uses it as the start of an open
 * pregnancy whose UserState runs from startDate to endDate.
 */
package com.fenrolor.cacao.fertility.pregnancy.model;

import com.fenrolor.cacao.model.UserState;

import org.joda.time.LocalDate;

final class PregnancyFromCycleEndFunc implements rx.functions.Func1 {

    private final LocalDate startDate;
    private final LocalDate endDate;

    private PregnancyFromCycleEndFunc(LocalDate startDate, LocalDate endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public static rx.functions.Func1 of(LocalDate startDate, LocalDate endDate) {
        return new PregnancyFromCycleEndFunc(startDate, endDate);
    }

    @Override
    public Object call(Object o) {
        // No real end date is set, so the model counts as open and getEndDate may fall back to
        // today.
        LocalDate start = (LocalDate) o;
        UserState userState = new UserState();
        userState.setStartDate(startDate.toDate());
        userState.setExpectedEndDate(endDate.toDate());
        userState.setUserStateType(UserState.UserStateType.PREGNANT);

        return PregnancyModel.create(start, userState);
    }
}
