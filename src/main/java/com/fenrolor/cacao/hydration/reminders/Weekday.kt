/*
 * The seven days of the week, Monday first, as the reminder settings name them.
 */
package com.fenrolor.cacao.hydration.reminders

import android.text.format.DateUtils
import java.util.Calendar

enum class Weekday(private val calendarDay: Int) {
    MONDAY(Calendar.MONDAY),
    TUESDAY(Calendar.TUESDAY),
    WEDNESDAY(Calendar.WEDNESDAY),
    THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY),
    SATURDAY(Calendar.SATURDAY),
    SUNDAY(Calendar.SUNDAY);

    /**
     * The shortest name of the day in the default locale, such as "M" for Monday in English.
     */
    @Suppress("DEPRECATION")
    fun localizedVeryShortName(): String =
            DateUtils.getDayOfWeekString(calendarDay, DateUtils.LENGTH_SHORTEST)
}
