/*
 * Holds an immutable, non-null pair of end and start times that backs every concrete segment.
 * Equality and hashing use only these two instants, so segments built separately from the same
 * times are interchangeable in sets or as map keys.
 */
package com.fenrolor.data.model.segment;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

abstract class SimpleSegment extends Segment2 {

    private final DateTime end;
    private final DateTime start;

    /**
     * Arguments come end first, then start. Nothing here checks their order, so swapping them
     * builds a segment that runs the wrong way.
     */
    SimpleSegment(DateTime end, DateTime start) {
        if (end == null) {
            throw new NullPointerException("Null end");
        }
        this.end = end;
        if (start == null) {
            throw new NullPointerException("Null start");
        }
        this.start = start;
    }

    @Override
    @SerializedName("end")
    public DateTime getEnd() {
        return end;
    }

    @Override
    @SerializedName("start")
    public DateTime getStart() {
        return start;
    }

    @Override
    public String toString() {
        return "SimpleSegment{end=" + end + ", start=" + start + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Segment2 with a matching end and start counts as equal, not only instances of this
        // class.
        if (o instanceof Segment2) {
            Segment2 that = (Segment2) o;
            return end.equals(that.getEnd()) && start.equals(that.getStart());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= end.hashCode();
        h *= 1000003;
        h ^= start.hashCode();
        return h;
    }

}
