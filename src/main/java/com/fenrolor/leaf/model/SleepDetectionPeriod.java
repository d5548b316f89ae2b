/*
 * Holds the daily window in which the device looks for sleep: start and end as minutes after
 * midnight (0 to 1439; an end before the start spans midnight).
 */
package com.fenrolor.leaf.model;

/**
 * Holder class for device's sleep detection window.
 */
public class SleepDetectionPeriod {

    private final int startMinuteOfDay;
    private final int endMinuteOfDay;

    public SleepDetectionPeriod(int startMinuteOfDay, int endMinuteOfDay) {
        this.startMinuteOfDay = startMinuteOfDay;
        this.endMinuteOfDay = endMinuteOfDay;
    }

    public int getStartMinuteOfDay() {
        return startMinuteOfDay;
    }

    public int getEndMinuteOfDay() {
        return endMinuteOfDay;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SleepDetectionPeriod that = (SleepDetectionPeriod) o;
        return startMinuteOfDay == that.startMinuteOfDay && endMinuteOfDay == that.endMinuteOfDay;
    }

    @Override
    public int hashCode() {
        return 31 * startMinuteOfDay + endMinuteOfDay;
    }

    @Override
    public String toString() {
        return "SleepDetectionPeriod{startMinuteOfDay=" + startMinuteOfDay
               + ", endMinuteOfDay=" + endMinuteOfDay + '}';
    }
}
