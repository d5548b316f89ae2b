/*
 * What the home screen asks for one day's sleep; SleepModel is the implementation.
 */
package com.fenrolor.cacao.sleep.model;

import org.joda.time.LocalDate;

import rx.Observable;

public interface SleepDayRepository {

    Observable<SleepSummary> loadDay(LocalDate date);
}
