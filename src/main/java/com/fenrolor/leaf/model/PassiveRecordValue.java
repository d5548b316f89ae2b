/*
 * Immutable passive record of a start time and its per-minute movements. The time must not be
 * null; the movements may be, and readers check for that.
 */
package com.fenrolor.leaf.model;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Value type holding a passive (sleep) record: its start time and movements per minute.
 */
final class PassiveRecordValue extends PassiveRecord {
    private final DateTime time;
    private final List<MovementPerMinute> movements;

    PassiveRecordValue(DateTime time, List<MovementPerMinute> movements) {
        if (time == null) {
            throw new NullPointerException("Null time");
        }
        this.time = time;
        this.movements = movements;
    }

    @Override
    public DateTime getTime() {
        return time;
    }

    @Override
    public List<MovementPerMinute> getMovements() {
        return movements;
    }

    @Override
    public String toString() {
        return "PassiveRecord{"
               + "time=" + time + ", "
               + "movements=" + movements
               + "}";
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof PassiveRecord) {
            PassiveRecord that = (PassiveRecord) object;
            return (this.time.equals(that.getTime()))
                   && (this.movements == null ? that.getMovements() == null : this.movements.equals(that.getMovements()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= time.hashCode();
        h *= 1000003;
        h ^= (movements == null) ? 0 : movements.hashCode();
        return h;
    }

}
