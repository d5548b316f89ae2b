/*
 * Orders the weekdays for display.
 */
package com.fenrolor.cacao.hydration.reminders

import org.joda.time.LocalDate

object WeekOrder {

    /**
     * The seven weekdays starting with today's and wrapping after Sunday, so on a Wednesday the
     * list runs Wednesday to Tuesday.
     */
    fun weekdaysFromToday(): ArrayList<Weekday> {
        val days = Weekday.values()
        // Joda numbers the days 1 (Monday) to 7 (Sunday), the order of the Weekday constants.
        val today = LocalDate.now().dayOfWeek - 1
        return ArrayList(days.indices.map { days[(today + it) % days.size] })
    }
}
