/*
 * Merges overlapping or repeated sleep segments; a merged segment keeps the deepest depth of its
 * parts and the source of the earliest one.
 */
package com.fenrolor.cacao.sleep.model;

import com.fenrolor.cacao.model.SleepSegment;

import org.joda.time.DateTime;

public class SleepSegmentMerger extends OverlappingSegmentMerger<SleepSegment> {

    @Override
    SleepSegment join(SleepSegment current, SleepSegment next, DateTime end) {
        return new SleepSegment(current.getStart(), end,
                Math.max(current.getDepth(), next.getDepth()), current.getSourceId());
    }
}
