/*
 * Immutable value for NapInputScreen holding a selected date and an id, with equality, hashing and
 * text output over both.
 */
package com.fenrolor.cacao.sleep.sleepinput;

import org.joda.time.DateTime;

final class AutoValue_NapInputScreen extends NapInputScreen {

    private final DateTime selectedDate;
    private final long id;

    AutoValue_NapInputScreen(
            DateTime selectedDate,
            long id) {
        // selectedDate is required and checked here, so equals and hashCode can call it without a
        // null test; id is primitive and has no null case.
        if (selectedDate == null) {
            throw new NullPointerException("Null selectedDate");
        }
        this.selectedDate = selectedDate;
        this.id = id;
    }

    @Override
    public DateTime selectedDate() {
        return selectedDate;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public String toString() {
        return "NapInputScreen{"
                + "selectedDate=" + selectedDate + ", "
                + "id=" + id
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any NapInputScreen implementation is accepted and compared through its accessors.
        if (o instanceof NapInputScreen) {
            NapInputScreen that = (NapInputScreen) o;
            return (this.selectedDate.equals(that.selectedDate()))
                    && (this.id == that.id());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.selectedDate.hashCode();
        h *= 1000003;
        // Folds the 64-bit id into the int hash by XORing its upper half onto its lower half: an
        // id with high word 1 and low word 5 contributes 1 ^ 5 = 4.
        h ^= (this.id >>> 32) ^ this.id;
        return h;
    }

}
