/*
 * Builds streams of candidate PregnancyModel values from the FertilityManager data observable,
 * each anchored on a fixed-length window around the given date. The window is 266 days back for
 * findPregnancies and findPregnanciesFromCycle, 266 days forward for findPregnanciesFromStart, and
 * 280 days forward for findPregnanciesFromOvulation. Each Func handed to map casts its input to
 * FertilityCalculator or LocalDate and returns the next value.
 */
package com.fenrolor.cacao.fertility.pregnancy.model;

import org.joda.time.LocalDate;

import com.fenrolor.cacao.fertility.FertilityManager;

import rx.Observable;

public class PregnancyRepository {

    private final FertilityManager dataSource;

    public PregnancyRepository(FertilityManager dataSource) {
        this.dataSource = dataSource;
    }

    public Observable<PregnancyModel> findPregnancies(LocalDate date) {
        LocalDate start = date.minusDays(266);

        return dataSource.getDataObservable()
                .first()
                .map(PregnancyFromRangeFunc.of(start, date));
    }

    public Observable<PregnancyModel> findPregnanciesFromCycle(LocalDate date) {
        LocalDate start = date.minusDays(266);

        // Two steps are chained: PeriodEndDateFunc returns a LocalDate, which
        // PregnancyFromCycleEndFunc then casts and uses as the model start.
        return dataSource.getDataObservable()
                .first()
                .map(PeriodEndDateFunc.of(start))
                .map(PregnancyFromCycleEndFunc.of(start, date));
    }

    public Observable<PregnancyModel> findPregnanciesFromStart(LocalDate date) {
        LocalDate end = date.plusDays(266);

        return dataSource.getDataObservable()
                .first()
                .map(CycleEndDateFunc.of(date))
                .map(PregnancyFromCycleStartFunc.of(date, end));
    }

    public Observable<PregnancyModel> findPregnanciesFromOvulation(LocalDate date) {
        LocalDate end = date.plusDays(280);

        return dataSource.getDataObservable()
                .first()
                .map(PregnancyFromOvulationFunc.of(date, end, date));
    }
}
