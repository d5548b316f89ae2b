/*
 * Wraps a Merger<SleepSegment> as a list-to-list function so loadRange can merge the sleep
 * segments it reads for a range.
 */
package com.fenrolor.cacao.sleep.model;

import com.fenrolor.algorithms.merge.Merger;
import com.fenrolor.cacao.model.SleepSegment;

import java.util.List;

import rx.functions.Func1;

final class SleepSegmentMergeFunc implements Func1<List<SleepSegment>, List<SleepSegment>> {
    private final Merger<SleepSegment> merger;

    private SleepSegmentMergeFunc(Merger<SleepSegment> merger) {
        this.merger = merger;
    }

    public static Func1<List<SleepSegment>, List<SleepSegment>> create(Merger<SleepSegment> merger) {
        return new SleepSegmentMergeFunc(merger);
    }

    @Override
    public List<SleepSegment> call(List<SleepSegment> sleepSegments) {
        // Returns exactly what the merger produces; an empty or null list is passed on unchecked.
        return merger.merge(sleepSegments);
    }
}
