/*
 * Collects the cached summary of every date DateTimeUtils.datesBetween gives for start and end,
 * reading SleepModel.cache directly, as the cached side of loadDays.
 */
package com.fenrolor.cacao.sleep.model;

import com.fenrolor.cacao.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import rx.Observable;
import rx.Subscriber;

final class CachedDaysAction implements Observable.OnSubscribe<List<SleepSummary>> {
    private final LocalDate start;
    private final LocalDate end;

    private CachedDaysAction(LocalDate start, LocalDate end) {
        this.start = start;
        this.end = end;
    }


    public static Observable.OnSubscribe<List<SleepSummary>> create(LocalDate start, LocalDate end) {
        return new CachedDaysAction(start, end);
    }

    // Emits the cached days only if every day in the range is cached
    @Override
    public void call(Subscriber<? super List<SleepSummary>> subscriber) {
        // The list follows the order of the dates; a range with no dates still emits an empty
        // list.
        final List<SleepSummary> returnValue = new ArrayList<>();
        for (LocalDate date : DateTimeUtils.datesBetween(start, end)) {
            final SleepSummary summary = SleepModel.cache.get(date);
            // On the first miss the subscriber is completed without any onNext call, so a partial
            // list never reaches it.
            if (summary == null) {
                subscriber.onCompleted();
                return;
            }
            returnValue.add(summary);
        }
        subscriber.onNext(returnValue);
        subscriber.onCompleted();

    }
}
