/*
 * Immutable idle record of a time and a minute count, returned as getTime and getCount. The time
 * must not be null, and equals accepts any TimeCount implementation.
 */
package com.fenrolor.leaf.model;

import org.joda.time.DateTime;

/**
 * Value type holding an idle record: its time and the count of minutes in idle.
 */
final class TimeCountValue extends TimeCount {
    private final DateTime time;
    private final int minutesInIdleCount;

    TimeCountValue(DateTime time, int minutesInIdleCount) {
        if (time == null) {
            throw new NullPointerException("Null time");
        }
        this.time = time;
        this.minutesInIdleCount = minutesInIdleCount;
    }

    @Override
    public DateTime getTime() {
        return time;
    }

    @Override
    public int getCount() {
        return minutesInIdleCount;
    }

    @Override
    public String toString() {
        return "IdleRecord{"
               + "time=" + time + ", "
               + "minutesInIdleCount=" + minutesInIdleCount
               + "}";
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof TimeCount) {
            TimeCount that = (TimeCount) object;
            // Joda DateTime equals compares both the instant and the chronology, time zone
            // included, so the same instant in two zones is not equal here.
            return (this.time.equals(that.getTime()))
                   && (this.minutesInIdleCount == that.getCount());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 1000003 multiply-and-XOR over the time's hash and then the count.
        int h = 1;
        h *= 1000003;
        h ^= time.hashCode();
        h *= 1000003;
        h ^= minutesInIdleCount;
        return h;
    }

}
