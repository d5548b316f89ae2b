/*
 * Holds one countdown timer setting: when it starts, how many minutes it runs and the vibrate
 * pattern played when it is over. The device keeps the start to the minute (UTC).
 */
package com.fenrolor.leaf.model;

import java.util.Date;

/**
 * Holder class for device's countdown timer configuration.
 */
public class Timer {

    private final long start;
    private final int durationMinutes;
    private final VibratePattern vibratePattern;

    public Timer(Date start, int durationMinutes, VibratePattern vibratePattern) {
        this.start = start.getTime();
        this.durationMinutes = durationMinutes;
        this.vibratePattern = vibratePattern;
    }

    public Date getStart() {
        return new Date(start);
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public VibratePattern getVibratePattern() {
        return vibratePattern;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Timer timer = (Timer) o;
        return start == timer.start
               && durationMinutes == timer.durationMinutes
               && vibratePattern == timer.vibratePattern;
    }

    @Override
    public int hashCode() {
        int result = Long.valueOf(start).hashCode();
        result = 31 * result + durationMinutes;
        result = 31 * result + (vibratePattern != null ? vibratePattern.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Timer{start=" + new Date(start) + ", durationMinutes=" + durationMinutes
               + ", vibratePattern=" + vibratePattern + '}';
    }
}
