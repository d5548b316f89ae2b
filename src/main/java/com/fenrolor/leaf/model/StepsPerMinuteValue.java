/*
 * Immutable step count of one minute. The time must not be null, and the value is unboxed, so a
 * null value fails too.
 */
package com.fenrolor.leaf.model;

import org.joda.time.DateTime;

/**
 * Value type holding the step count of one minute.
 */
final class StepsPerMinuteValue extends StepsPerMinute {
    private final DateTime time;
    private final int value;

    StepsPerMinuteValue(DateTime time, Integer value) {
        if (time == null) {
            throw new NullPointerException("Null time");
        }
        this.time = time;
        this.value = value;
    }

    @Override
    public DateTime getTime() {
        return time;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "StepsPerMinute{"
               + "time=" + time + ", "
               + "value=" + value
               + "}";
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof StepsPerMinute) {
            StepsPerMinute that = (StepsPerMinute) object;
            return (this.time.equals(that.getTime()))
                   && (this.value == that.getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= time.hashCode();
        h *= 1000003;
        h ^= value;
        return h;
    }

}
