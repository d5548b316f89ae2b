/*
 * Merges overlapping or repeated step segments; a merged segment keeps the larger step count of
 * its parts (the same steps seen twice count once) and the source of the earliest.
 */
package com.fenrolor.cacao.sleep.model;

import com.fenrolor.cacao.model.StepSegment;

import org.joda.time.DateTime;

public class StepSegmentMerger extends OverlappingSegmentMerger<StepSegment> {

    @Override
    StepSegment join(StepSegment current, StepSegment next, DateTime end) {
        return new StepSegment(current.getStart(), end,
                Math.max(current.getSteps(), next.getSteps()), current.getSourceId());
    }
}
