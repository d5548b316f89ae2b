/*
 * Merges overlapping or repeated movement segments; a merged segment keeps the larger movement
 * count of its parts (the same movements seen twice count once) and the source of the earliest.
 */
package com.fenrolor.cacao.sleep.model;

import com.fenrolor.cacao.model.MovementSegment;

import org.joda.time.DateTime;

public class MovementSegmentMerger extends OverlappingSegmentMerger<MovementSegment> {

    @Override
    MovementSegment join(MovementSegment current, MovementSegment next, DateTime end) {
        return new MovementSegment(current.getStart(), end,
                Math.max(current.getMovements(), next.getMovements()), current.getSourceId());
    }
}
