/*
 * A stretch of time with the number of steps one source counted in it.
 * Stored locally in CacaoContract.StepSegment2; equal when start, end, steps and source are.
 */
package com.fenrolor.cacao.model;

import org.joda.time.DateTime;

public final class StepSegment extends ValueSegment {

    public StepSegment(DateTime start, DateTime end, int steps, String sourceId) {
        super(start, end, steps, sourceId);
    }

    /** Number of steps in the segment. */
    public int getSteps() {
        return value();
    }
}
