/*
 * Wraps a Merger<MovementSegment> as a list-to-list function so loadRange can merge movement
 * segments before they reach combine.
 */
package com.fenrolor.cacao.sleep.model;

import com.fenrolor.algorithms.merge.Merger;
import com.fenrolor.cacao.model.MovementSegment;

import java.util.List;

import rx.functions.Func1;

final class MovementMergeFunc implements Func1<List<MovementSegment>, List<MovementSegment>> {
    private final Merger<MovementSegment> merger;

    private MovementMergeFunc(Merger<MovementSegment> merger) {
        this.merger = merger;
    }

    public static Func1<List<MovementSegment>, List<MovementSegment>> create(Merger<MovementSegment> merger) {
        return new MovementMergeFunc(merger);
    }

    @Override
    public List<MovementSegment> call(List<MovementSegment> movementSegments) {
        // No checks of its own; the merger's result is returned as is.
        return merger.merge(movementSegments);
    }
}
