/*
 * Immutable count of movements tagged with a time, returned as getTime and getCount. The time must
 * not be null, and equals accepts any MovementPerMinute implementation.
 */
package com.fenrolor.leaf.model;

import org.joda.time.DateTime;

/**
 * Value type holding the movement count of one minute.
 */
final class MovementPerMinuteValue extends MovementPerMinute {
    private final DateTime time;
    private final int movementCount;

    MovementPerMinuteValue(DateTime time, int movementCount) {
        if (time == null) {
            throw new NullPointerException("Null time");
        }
        this.time = time;
        this.movementCount = movementCount;
    }

    @Override
    public DateTime getTime() {
        return time;
    }

    @Override
    public int getCount() {
        return movementCount;
    }

    @Override
    public String toString() {
        return "MovementsPerMinute{"
               + "time=" + time + ", "
               + "movementCount=" + movementCount
               + "}";
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof MovementPerMinute) {
            MovementPerMinute that = (MovementPerMinute) object;
            // Joda DateTime equals also compares chronology and zone, so equal instants in
            // different zones make two minutes unequal.
            return (this.time.equals(that.getTime()))
                   && (this.movementCount == that.getCount());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 1000003 multiply-and-XOR over the time's hash and then the movement count.
        int h = 1;
        h *= 1000003;
        h ^= time.hashCode();
        h *= 1000003;
        h ^= movementCount;
        return h;
    }

}
