/*
 * A stretch of time with the number of movements one source counted in it.
 * Stored locally in CacaoContract.MovementSegment2; equal when start, end, movements and source are.
 */
package com.fenrolor.cacao.model;

import com.fenrolor.data.model.HasSourceId;
import com.fenrolor.data.model.segment.Segment;

import org.joda.time.DateTime;

public final class MovementSegment implements Segment, HasSourceId {

    private final DateTime start;
    private final DateTime end;
    private final int movements;
    private final String sourceId;

    public MovementSegment(DateTime start, DateTime end, int movements, String sourceId) {
        this.start = start;
        this.end = end;
        this.movements = movements;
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

    /** Number of movements in the segment. */
    public int getMovements() {
        return movements;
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
        if (!(o instanceof MovementSegment)) {
            return false;
        }
        MovementSegment that = (MovementSegment) o;
        return (start != null ? start.equals(that.start) : that.start == null)
                && (end != null ? end.equals(that.end) : that.end == null)
                && movements == that.movements
                && (sourceId != null ? sourceId.equals(that.sourceId) : that.sourceId == null);
    }

    @Override
    public int hashCode() {
        int result = start != null ? start.hashCode() : 0;
        result = 31 * result + (end != null ? end.hashCode() : 0);
        result = 31 * result + movements;
        result = 31 * result + (sourceId != null ? sourceId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MovementSegment{start=" + start + ", end=" + end + ", movements=" + movements + ", sourceId=" + sourceId + "}";
    }
}
