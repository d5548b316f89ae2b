/*
 * A period [start, end) during which the Leaf was idle or recorded movement.
 */
package com.fenrolor.data.processor.models;

import org.joda.time.DateTime;

public final class LeafDataMode {

    public enum Type {
        IDLE, MOVEMENT
    }

    private final DateTime start;
    private final DateTime end;
    private final Type type;

    private LeafDataMode(DateTime start, DateTime end, Type type) {
        if (start == null) {
            throw new NullPointerException("Null start");
        }
        if (end == null) {
            throw new NullPointerException("Null end");
        }
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.start = start;
        this.end = end;
        this.type = type;
    }

    public static LeafDataMode create(DateTime start, DateTime end, Type type) {
        return new LeafDataMode(start, end, type);
    }

    public DateTime getStart() {
        return start;
    }

    public DateTime getEnd() {
        return end;
    }

    public Type getType() {
        return type;
    }

    /**
     * A copy with the given start; this mode is left unchanged.
     */
    public LeafDataMode withStart(DateTime start) {
        return new LeafDataMode(start, end, type);
    }

    /**
     * A copy with the given end; this mode is left unchanged.
     */
    public LeafDataMode withEnd(DateTime end) {
        return new LeafDataMode(start, end, type);
    }

    @Override
    public String toString() {
        return "LeafDataMode{start=" + start + ", end=" + end + ", type=" + type + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LeafDataMode)) {
            return false;
        }
        LeafDataMode that = (LeafDataMode) o;
        return start.equals(that.start) && end.equals(that.end) && type == that.type;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= start.hashCode();
        h *= 1000003;
        h ^= end.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        return h;
    }
}
