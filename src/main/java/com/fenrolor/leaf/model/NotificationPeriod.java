/*
 * Holds the daily window in which the device passes notifications on: start and end as minutes
 * after midnight (0 to 1439; an end before the start spans midnight) and whether it is on.
 */
package com.fenrolor.leaf.model;

/**
 * Holder class for device's notification schedule.
 */
public class NotificationPeriod {

    private final int startMinuteOfDay;
    private final int endMinuteOfDay;
    private final boolean enabled;

    public NotificationPeriod(int startMinuteOfDay, int endMinuteOfDay, boolean enabled) {
        this.startMinuteOfDay = startMinuteOfDay;
        this.endMinuteOfDay = endMinuteOfDay;
        this.enabled = enabled;
    }

    public int getStartMinuteOfDay() {
        return startMinuteOfDay;
    }

    public int getEndMinuteOfDay() {
        return endMinuteOfDay;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NotificationPeriod that = (NotificationPeriod) o;
        return startMinuteOfDay == that.startMinuteOfDay
               && endMinuteOfDay == that.endMinuteOfDay
               && enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        int result = startMinuteOfDay;
        result = 31 * result + endMinuteOfDay;
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NotificationPeriod{startMinuteOfDay=" + startMinuteOfDay
               + ", endMinuteOfDay=" + endMinuteOfDay + ", enabled=" + enabled + '}';
    }
}
