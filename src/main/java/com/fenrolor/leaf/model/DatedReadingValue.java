/*
 * Immutable idle timer reading made of an entry threshold in minutes, a date and a length in
 * minutes, returned as getThresholdMinutes, getDate and getLastIdleMinutes. Only the date is
 * checked for null; the two ints have no range checks.
 */
package com.fenrolor.leaf.model;

import java.util.Date;

/**
 * Value type holding the idle timer settings of the Leaf device.
 */
final class DatedReadingValue extends DatedReading {
    private final int enterMinutesThreshold;
    /**
     * The Date is stored and returned as given, so changing it from outside changes this value's
     * equals and hashCode.
     */
    private final Date lastIdleDate;
    private final int lastIdleLengthInMinutes;

    DatedReadingValue(int enterMinutesThreshold, Date lastIdleDate, int lastIdleLengthInMinutes) {
        this.enterMinutesThreshold = enterMinutesThreshold;
        if (lastIdleDate == null) {
            throw new NullPointerException("Null lastIdleDate");
        }
        this.lastIdleDate = lastIdleDate;
        this.lastIdleLengthInMinutes = lastIdleLengthInMinutes;
    }

    @Override
    public int getThresholdMinutes() {
        return enterMinutesThreshold;
    }

    @Override
    public Date getDate() {
        return lastIdleDate;
    }

    @Override
    public int getLastIdleMinutes() {
        return lastIdleLengthInMinutes;
    }

    @Override
    public String toString() {
        return "IdleTimerResponse{"
               + "enterMinutesThreshold=" + enterMinutesThreshold + ", "
               + "lastIdleDate=" + lastIdleDate + ", "
               + "lastIdleLengthInMinutes=" + lastIdleLengthInMinutes
               + "}";
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof DatedReading) {
            DatedReading that = (DatedReading) object;
            // Works with any DatedReading; Date equals compares millisecond time values, and a
            // null date from the other side gives false.
            return (this.enterMinutesThreshold == that.getThresholdMinutes())
                   && (this.lastIdleDate.equals(that.getDate()))
                   && (this.lastIdleLengthInMinutes == that.getLastIdleMinutes());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 1000003 multiply-and-XOR over the threshold, the date hash and the length, in that
        // order.
        int h = 1;
        h *= 1000003;
        h ^= enterMinutesThreshold;
        h *= 1000003;
        h ^= lastIdleDate.hashCode();
        h *= 1000003;
        h ^= lastIdleLengthInMinutes;
        return h;
    }

}
