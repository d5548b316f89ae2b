/*
 * Named sets of weekdays.
 */
package com.fenrolor.cacao.hydration.reminders

object Weekdays {

    val noDays: Set<Weekday> = emptySet()
}
