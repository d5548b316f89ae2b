/*
 * The menstrual cycle bar of one date: the cycle the date falls in, drawn from its first day to
 * its length, with the date's day and the ovulation day marked (days counted from 1).
 */
package com.fenrolor.cacao.fertility.menstrualcycle.model;

public final class MenstrualCycleBar {

    private final int day;
    private final int length;
    private final int ovulationDay;

    private MenstrualCycleBar(int day, int length, int ovulationDay) {
        this.day = day;
        this.length = length;
        this.ovulationDay = ovulationDay;
    }

    public static MenstrualCycleBar create(int day, int length, int ovulationDay) {
        return new MenstrualCycleBar(day, length, ovulationDay);
    }

    /** The date's day of the cycle; past the length when the next period is late. */
    public int getDay() {
        return day;
    }

    public int getLength() {
        return length;
    }

    public int getOvulationDay() {
        return ovulationDay;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MenstrualCycleBar)) {
            return false;
        }
        MenstrualCycleBar that = (MenstrualCycleBar) o;
        return day == that.day && length == that.length && ovulationDay == that.ovulationDay;
    }

    @Override
    public int hashCode() {
        return (day * 31 + length) * 31 + ovulationDay;
    }

    @Override
    public String toString() {
        return "MenstrualCycleBar{day=" + day + ", length=" + length + ", ovulationDay=" + ovulationDay + "}";
    }
}
