/*
 * Wraps a SleepDayRepository as an Rx Func1 that maps each LocalDate to repository.loadDay for
 * that date. Whatever loadDay produces is returned unchanged.
 */
package com.fenrolor.cacao.ui.home;

import com.fenrolor.cacao.sleep.model.SleepDayRepository;
import org.joda.time.LocalDate;

import rx.functions.Func1;

final class SleepDateMapper implements
        Func1 {
    private final SleepDayRepository repository;

    private SleepDateMapper(SleepDayRepository repository) {
        this.repository = repository;
    }

    public static Func1 create(
            SleepDayRepository model) {
        return new SleepDateMapper(model);
    }

    @Override public Object call(
            Object date) {
        return repository
                .loadDay((LocalDate) date);
    }
}
