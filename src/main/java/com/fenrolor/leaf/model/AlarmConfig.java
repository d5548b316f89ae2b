/*
 * Holds one alarm's settings: number, time of day, vibrate pattern and repeat count, weekdays and
 * enabled flag. Values come only through the six-argument constructor since there are no setters,
 * and the no-argument constructor leaves all of them null. equals treats two alarms as the same
 * when every field matches, with the time matched only to the minute through isSameMinute;
 * hashCode hashes the time by its minute too, and toString uses the fields as stored.
 */
package com.fenrolor.leaf.model;

import java.sql.Time;
import java.util.Set;

/**
 * Holder class for device's alarm configuration.
 */
public class AlarmConfig {

    private Integer alarmNumber;
    private Time time;
    private VibratePattern vibratePattern;
    private Integer vibrateRepeatCount;
    /**
     * Stored by reference, so later changes to the caller's set show up in this alarm's equals and
     * hashCode.
     */
    private Set<Integer> daysOfWeek;
    private Boolean enabled;

    public AlarmConfig() {
    }

    /**
     * Constructor to initialize all fields.
     *
     * @param alarmNumber unique number of alarm as defined by device
     * @param time time of alarm when it has to be triggered
     * @param vibratePattern defines which pattern to use when alarming
     * @param vibrateRepeatCount defines repeat count of {@code vibratePattern}
     * @param daysOfWeek defines days during week when alarm should sound
     * @param enabled defines whether alarm is enabled/active
     */
    public AlarmConfig(
            Integer alarmNumber,
            Time time,
            VibratePattern vibratePattern,
            Integer vibrateRepeatCount,
            Set<Integer> daysOfWeek,
            Boolean enabled) {
        this.alarmNumber = alarmNumber;
        this.time = time;
        this.vibratePattern = vibratePattern;
        this.vibrateRepeatCount = vibrateRepeatCount;
        this.daysOfWeek = daysOfWeek;
        this.enabled = enabled;
    }

    /**
     * @return unique number of alarm as defined by device
     */
    public Integer getAlarmNumber() {
        return alarmNumber;
    }

    /**
     * @return time of alarm when it has to be triggered
     */
    public Time getTime() {
        return time;
    }

    /**
     * @return defines which pattern to use when alarming
     */
    public VibratePattern getVibratePattern() {
        return vibratePattern;
    }

    /**
     * @return defines repeat count of {@code vibratePattern}
     */
    public Integer getVibrateRepeatCount() {
        return vibrateRepeatCount;
    }

    /**
     * @return defines days during week when alarm should sound
     */
    public Set<Integer> getDaysOfWeek() {
        return daysOfWeek;
    }

    /**
     * @return whether alarm is enabled/active
     */
    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public int hashCode() {
        // Combines the six fields with multiplier 31 and counts a null as 0; the time counts by
        // its whole minute, as equals compares it.
        int result = alarmNumber != null ? alarmNumber.hashCode() : 0;
        result = 31 * result + (time != null ? Long.valueOf(time.getTime() / 60000L).hashCode() : 0);
        result = 31 * result + (vibratePattern != null ? vibratePattern.hashCode() : 0);
        result = 31 * result + (vibrateRepeatCount != null ? vibrateRepeatCount.hashCode() : 0);
        result = 31 * result + (daysOfWeek != null ? daysOfWeek.hashCode() : 0);
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a subclass instance never equals an AlarmConfig.
        if (o == null || getClass() != o.getClass()) return false;

        AlarmConfig that = (AlarmConfig) o;

        if (alarmNumber != null ? !alarmNumber.equals(that.alarmNumber) : that.alarmNumber != null)
            return false;
        // Set equals compares elements regardless of implementation or order, so {1, 3} as a
        // HashSet equals {3, 1} as a TreeSet.
        if (daysOfWeek != null ? !daysOfWeek.equals(that.daysOfWeek) : that.daysOfWeek != null)
            return false;
        if (enabled != null ? !enabled.equals(that.enabled) : that.enabled != null)
            return false;
        // isSameMinute is called only when this time is set; it returns false for a null other
        // time, and two null times count as equal.
        if (time != null ? !isSameMinute(that.time) : that.time != null) return false;
        if (vibratePattern != that.vibratePattern) return false;
        if (vibrateRepeatCount != null ? !vibrateRepeatCount.equals(that.vibrateRepeatCount) : that.vibrateRepeatCount != null)
            return false;

        return true;

    }

    @Override
    public String toString() {
        return "Alarm{" +
               "alarmNumber=" + alarmNumber +
               ", time=" + time +
               ", vibratePattern=" + vibratePattern +
               ", vibrateRepeatCount=" + vibrateRepeatCount +
               ", daysOfWeek=" + daysOfWeek +
               ", enabled=" + enabled +
               '}';
    }

    // compares times only to the minute, so 08:25:00 is the same as 08:25:06
    private boolean isSameMinute(Time another) {
        // getTime is in milliseconds, and integer division by 60000 gives a whole-minute index:
        // 30000 and 59999 both give 0, while 60000 gives 1.
        return another != null
               && this.time.getTime() / 60000L == another.getTime() / 60000L;
    }
}
