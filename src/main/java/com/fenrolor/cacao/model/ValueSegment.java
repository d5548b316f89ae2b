/*
 * A stretch of time with one value that one source recorded for it: the shared form of the sleep,
 * movement and step segments. Equal when the class, start, end, value and source are.
 */
package com.fenrolor.cacao.model;

import com.fenrolor.data.model.HasSourceId;
import com.fenrolor.data.model.segment.Segment;

import org.joda.time.DateTime;

/**
 * Package-private; each subclass exposes the value under its own getter name and relies on this
 * class for equality and text form.
 */
abstract class ValueSegment implements Segment, HasSourceId {

    private final DateTime start;
    private final DateTime end;
    private final int value;
    private final String sourceId;

    /**
     * Nothing is checked: start may come after end, and any argument may be null, which equals and
     * hashCode both handle.
     */
    ValueSegment(DateTime start, DateTime end, int value, String sourceId) {
        this.start = start;
        this.end = end;
        this.value = value;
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

    /**
     * Package-private, so outside code reads the value only through a subclass getter such as
     * getSteps.
     */
    int value() {
        return value;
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
        // Comparing runtime classes means a StepSegment and a MovementSegment with the same start,
        // end, value and source are not equal.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        ValueSegment that = (ValueSegment) o;
        return (start != null ? start.equals(that.start) : that.start == null)
                && (end != null ? end.equals(that.end) : that.end == null)
                && value == that.value
                && (sourceId != null ? sourceId.equals(that.sourceId) : that.sourceId == null);
    }

    @Override
    public int hashCode() {
        int result = start != null ? start.hashCode() : 0;
        result = 31 * result + (end != null ? end.hashCode() : 0);
        // The int value is added directly; for example, with start, end and source all null and a
        // value of 5, the result is 31 * 31 * 5 = 4805.
        result = 31 * result + value;
        result = 31 * result + (sourceId != null ? sourceId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so a step segment prints as "StepSegment{start=...,
        // end=..., value=..., sourceId=...}".
        return getClass().getSimpleName() + "{start=" + start + ", end=" + end + ", value=" + value
                + ", sourceId=" + sourceId + "}";
    }
}
