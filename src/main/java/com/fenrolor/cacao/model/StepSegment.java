/*
 * A stretch of time with the number of steps one source counted in it.
 * Stored locally in CacaoContract.StepSegment2; equal when start, end, steps and source are.
 */
package com.fenrolor.cacao.model;

import com.fenrolor.data.model.HasSourceId;
import com.fenrolor.data.model.segment.Segment;

import org.joda.time.DateTime;

public final class StepSegment implements Segment, HasSourceId {

    private final DateTime start;
    private final DateTime end;
    private final int steps;
    private final String sourceId;

    public StepSegment(DateTime start, DateTime end, int steps, String sourceId) {
        this.start = start;
        this.end = end;
        this.steps = steps;
        this.sourceId = sourceId;
    }

    @Override
    public DateTime getStart() {
        return start;
    }

    @Override
    public DateTime getEnd() {
        return end;
    }

    /** Number of steps in the segment. */
    public int getSteps() {
        return steps;
    }

    @Override
    public String getSourceId() {
        return sourceId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StepSegment)) {
            return false;
        }
        StepSegment that = (StepSegment) o;
        return (start != null ? start.equals(that.start) : that.start == null)
                && (end != null ? end.equals(that.end) : that.end == null)
                && steps == that.steps
                && (sourceId != null ? sourceId.equals(that.sourceId) : that.sourceId == null);
    }

    @Override
    public int hashCode() {
        int result = start != null ? start.hashCode() : 0;
        result = 31 * result + (end != null ? end.hashCode() : 0);
        result = 31 * result + steps;
        result = 31 * result + (sourceId != null ? sourceId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StepSegment{start=" + start + ", end=" + end + ", steps=" + steps + ", sourceId=" + sourceId + "}";
    }
}
