/*
 * Wraps a Merger<StepSegment> as a list-to-list function so loadRange can merge step segments
 * before they reach combine.
 */
package com.fenrolor.cacao.sleep.model;

import com.fenrolor.algorithms.merge.Merger;
import com.fenrolor.cacao.model.StepSegment;

import java.util.List;

import rx.functions.Func1;

final class StepMergeFunc implements Func1<List<StepSegment>, List<StepSegment>> {
    private final Merger<StepSegment> merger;

    private StepMergeFunc(Merger<StepSegment> merger) {
        this.merger = merger;
    }

    public static Func1<List<StepSegment>, List<StepSegment>> create(Merger<StepSegment> merger) {
        return new StepMergeFunc(merger);
    }

    @Override
    public List<StepSegment> call(List<StepSegment> stepSegments) {
        // Returns the merger's result unchanged and adds no checks.
        return merger.merge(stepSegments);
    }
}
