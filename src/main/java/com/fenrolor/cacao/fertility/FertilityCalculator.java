/*
 * Cycle arithmetic over the stored period starts: the last cycle start on or before a date, the
 * next start predicted from it with the average cycle length, and the conception (ovulation) day
 * 14 days before that next start.
 */
package com.fenrolor.cacao.fertility;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FertilityCalculator {

    static final int DEFAULT_CYCLE_LENGTH = 28;
    private static final int OVULATION_BEFORE_NEXT_START = 14;

    private final List<LocalDate> cycleStarts;
    private final int cycleLength;

    /**
     * @param cycleStarts the stored period start dates, in any order
     */
    public FertilityCalculator(List<LocalDate> cycleStarts) {
        this.cycleStarts = new ArrayList<>(cycleStarts);
        Collections.sort(this.cycleStarts);
        this.cycleLength = averageCycleLength(this.cycleStarts);
    }

    /**
     * Average days between consecutive starts; the default when fewer than two starts are stored.
     */
    static int averageCycleLength(List<LocalDate> sortedStarts) {
        if (sortedStarts.size() < 2) {
            return DEFAULT_CYCLE_LENGTH;
        }
        int days = Days.daysBetween(sortedStarts.get(0), sortedStarts.get(sortedStarts.size() - 1)).getDays();
        return Math.round((float) days / (sortedStarts.size() - 1));
    }

    public int getCycleLength() {
        return cycleLength;
    }

    /**
     * The latest stored start on or before the date; the date itself when none is stored before it.
     */
    public LocalDate findLastCycleStart(LocalDate date) {
        LocalDate last = date;
        for (LocalDate start : cycleStarts) {
            if (start.isAfter(date)) {
                break;
            }
            last = start;
        }
        return last;
    }

    public LocalDate calcNextStartDate(LocalDate date) {
        return findLastCycleStart(date).plusDays(cycleLength);
    }

    public LocalDate findConceptionDate(LocalDate date) {
        return calcNextStartDate(date).minusDays(OVULATION_BEFORE_NEXT_START);
    }
}
