/*
 * The home screen's activity for a day: the steps of the stored step segments that start on the
 * day, with segments recorded by several sources merged so their steps count once.
 */
package com.fenrolor.cacao.home;

import com.fenrolor.algorithms.merge.Merger;
import com.fenrolor.cacao.model.StepSegment;
import com.fenrolor.cacao.model.repository.StepSegmentRepository;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class HomeActivityProvider {

    private final StepSegmentRepository stepSegments;
    private final Merger<StepSegment> stepMerger;

    public HomeActivityProvider(StepSegmentRepository stepSegments, Merger<StepSegment> stepMerger) {
        this.stepSegments = stepSegments;
        this.stepMerger = stepMerger;
    }

    /**
     * Emits the day's steps (0 without data), then completes.
     */
    public Observable<Integer> observeActivityState(LocalDate date) {
        final DateTime start = date.toDateTimeAtStartOfDay();
        DateTime end = date.plusDays(1).toDateTimeAtStartOfDay();
        return stepSegments.get(start, end).map(segments -> steps(segments, start));
    }

    private int steps(List<StepSegment> segments, DateTime dayStart) {
        List<StepSegment> onDay = new ArrayList<>();
        for (StepSegment segment : segments) {
            if (!segment.getStart().isBefore(dayStart)) {
                onDay.add(segment);
            }
        }
        int steps = 0;
        for (StepSegment segment : stepMerger.merge(onDay)) {
            steps += segment.getSteps();
        }
        return steps;
    }
}
