/*
 * Holds the app-wide state as an immutable value: a locale string and a selected date. Changes go
 * through withLocale and withSelectedDate, which return new instances, so a State read from the
 * store never changes afterwards. equals and hashCode compare both fields, null-safely.
 */
package com.fenrolor.cacao.atom;

import java.util.Locale;

import org.joda.time.LocalDate;

/** Immutable app-wide state: the locale tag sleep summaries are built with, and the selected date. */
public class State {

    private final String locale;
    private final LocalDate selectedDate;

    private State(String locale, LocalDate selectedDate) {
        this.locale = locale;
        this.selectedDate = selectedDate;
    }

    public static State initial() {
        // Starts with the default Locale in its toString form, such as en_US, and today's date in
        // the default time zone.
        return new State(Locale.getDefault().toString(), LocalDate.now());
    }

    public String locale() {
        return locale;
    }

    public LocalDate selectedDate() {
        return selectedDate;
    }

    public State withLocale(String locale) {
        return new State(locale, selectedDate);
    }

    public State withSelectedDate(LocalDate selectedDate) {
        return new State(locale, selectedDate);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof State)) {
            return false;
        }
        State that = (State) o;
        return (locale == null ? that.locale == null : locale.equals(that.locale))
                && (selectedDate == null ? that.selectedDate == null : selectedDate.equals(that.selectedDate));
    }

    @Override
    public int hashCode() {
        // Each field's hash is XORed in and multiplied by 1000003, with null counting as 0, so
        // States that are equal by equals always hash alike.
        int h = 1000003;
        h ^= locale == null ? 0 : locale.hashCode();
        h *= 1000003;
        h ^= selectedDate == null ? 0 : selectedDate.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "State{locale=" + locale + ", selectedDate=" + selectedDate + "}";
    }
}
