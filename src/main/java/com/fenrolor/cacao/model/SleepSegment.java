/*
 * A stretch of sleep at one depth, as one source recorded it.
 * Stored locally in CacaoContract.SleepSegment2; equal when start, end, depth and source are.
 */
package com.fenrolor.cacao.model;

import org.joda.time.DateTime;

public final class SleepSegment extends ValueSegment {

    public SleepSegment(DateTime start, DateTime end, int depth, String sourceId) {
        super(start, end, depth, sourceId);
    }

    /** 0 awake, 1 light, 2 deep. */
    public int getDepth() {
        return value();
    }
}
