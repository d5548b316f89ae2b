/*
 * A stretch of sleep at one depth, as one source recorded it.
 * Stored locally in CacaoContract.SleepSegment2; equal when start, end, depth and source are.
 */
package com.fenrolor.cacao.model;

import com.fenrolor.data.model.HasSourceId;
import com.fenrolor.data.model.segment.Segment;

import org.joda.time.DateTime;

public final class SleepSegment implements Segment, HasSourceId {

    private final DateTime start;
    private final DateTime end;
    private final int depth;
    private final String sourceId;

    public SleepSegment(DateTime start, DateTime end, int depth, String sourceId) {
        this.start = start;
        this.end = end;
        this.depth = depth;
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

    /** 0 awake, 1 light, 2 deep. */
    public int getDepth() {
        return depth;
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
        if (!(o instanceof SleepSegment)) {
            return false;
        }
        SleepSegment that = (SleepSegment) o;
        return (start != null ? start.equals(that.start) : that.start == null)
                && (end != null ? end.equals(that.end) : that.end == null)
                && depth == that.depth
                && (sourceId != null ? sourceId.equals(that.sourceId) : that.sourceId == null);
    }

    @Override
    public int hashCode() {
        int result = start != null ? start.hashCode() : 0;
        result = 31 * result + (end != null ? end.hashCode() : 0);
        result = 31 * result + depth;
        result = 31 * result + (sourceId != null ? sourceId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SleepSegment{start=" + start + ", end=" + end + ", depth=" + depth + ", sourceId=" + sourceId + "}";
    }
}
