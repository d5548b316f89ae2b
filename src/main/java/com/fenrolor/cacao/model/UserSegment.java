/*
 * A stretch of time the user marked: a sleep correction, a leaf position or a nap, with an
 * optional value (for a leaf position, where the leaf was worn). Stored locally in
 * CacaoContract.UserSegment2; equal when start, end, type and value are.
 */
package com.fenrolor.cacao.model;

import com.fenrolor.data.model.segment.Segment;

import org.joda.time.DateTime;

public final class UserSegment implements Segment {

    public enum Type {
        SLEEP_CORRECTION, LEAF_POSITION, NAP
    }

    private final DateTime start;
    private final DateTime end;
    private final Type type;
    private final String value;

    public UserSegment(DateTime start, DateTime end, Type type, String value) {
        this.start = start;
        this.end = end;
        this.type = type;
        this.value = value;
    }

    @Override
    public DateTime getStart() {
        return start;
    }

    @Override
    public DateTime getEnd() {
        return end;
    }

    public Type getType() {
        return type;
    }

    /** May be null. */
    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserSegment)) {
            return false;
        }
        UserSegment that = (UserSegment) o;
        return (start != null ? start.equals(that.start) : that.start == null)
                && (end != null ? end.equals(that.end) : that.end == null)
                && type == that.type
                && (value != null ? value.equals(that.value) : that.value == null);
    }

    @Override
    public int hashCode() {
        int result = start != null ? start.hashCode() : 0;
        result = 31 * result + (end != null ? end.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UserSegment{start=" + start + ", end=" + end + ", type=" + type + ", value=" + value + "}";
    }
}
