/*
 * Date helpers shared by the sleep summaries.
 */
package com.fenrolor.cacao.util;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /**
     * Every date from start to end, both included, in ascending order; empty when start is after
     * end.
     */
    public static List<LocalDate> datesBetween(LocalDate start, LocalDate end) {
        List<LocalDate> dates = new ArrayList<>();
        for (LocalDate date = start; !date.isAfter(end); date = date.plusDays(1)) {
            dates.add(date);
        }
        return dates;
    }
}
