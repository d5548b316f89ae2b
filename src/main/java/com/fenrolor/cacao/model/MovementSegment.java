/*
 * A stretch of time with the number of movements one source counted in it.
 * Stored locally in CacaoContract.MovementSegment2; equal when start, end, movements and source are.
 */
package com.fenrolor.cacao.model;

import org.joda.time.DateTime;

public final class MovementSegment extends ValueSegment {

    public MovementSegment(DateTime start, DateTime end, int movements, String sourceId) {
        super(start, end, movements, sourceId);
    }

    /** Number of movements in the segment. */
    public int getMovements() {
        return value();
    }
}
