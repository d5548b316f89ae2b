/*
 * A stretch [start, end) of one mode, with the steps and movements recorded inside it and the
 * position the Leaf was worn in.
 */
package com.fenrolor.data.processor.models;

import org.joda.time.DateTime;

public final class LeafDataSegment {

    private final DateTime start;
    private final DateTime end;
    private final LeafDataMode.Type type;
    private final int steps;
    private final int movements;
    private final LeafPosition position;

    private LeafDataSegment(DateTime start, DateTime end, LeafDataMode.Type type, int steps, int movements, LeafPosition position) {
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
        this.steps = steps;
        this.movements = movements;
        this.position = position;
    }

    /**
     * The position may be null when it is not known.
     */
    public static LeafDataSegment create(DateTime start, DateTime end, LeafDataMode.Type type, int steps, int movements, LeafPosition position) {
        return new LeafDataSegment(start, end, type, steps, movements, position);
    }

    public DateTime getStart() {
        return start;
    }

    public DateTime getEnd() {
        return end;
    }

    public LeafDataMode.Type getType() {
        return type;
    }

    public int getSteps() {
        return steps;
    }

    public int getMovements() {
        return movements;
    }

    public LeafPosition getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "LeafDataSegment{start=" + start + ", end=" + end + ", type=" + type + ", steps=" + steps
                + ", movements=" + movements + ", position=" + position + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LeafDataSegment)) {
            return false;
        }
        LeafDataSegment that = (LeafDataSegment) o;
        return start.equals(that.start) && end.equals(that.end) && type == that.type
                && steps == that.steps && movements == that.movements && position == that.position;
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
        h *= 1000003;
        h ^= steps;
        h *= 1000003;
        h ^= movements;
        h *= 1000003;
        h ^= (position == null) ? 0 : position.hashCode();
        return h;
    }
}
