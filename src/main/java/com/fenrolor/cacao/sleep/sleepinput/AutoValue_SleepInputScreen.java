/*
 * Immutable value for SleepInputScreen holding a selected date, an optional sleep input with its
 * source, and an int input type, with equality and hashing over all three.
 */
package com.fenrolor.cacao.sleep.sleepinput;

import org.joda.time.DateTime;

final class AutoValue_SleepInputScreen extends SleepInputScreen {

    private final DateTime selectedDate;
    private final SleepInputService.SleepInputWithSource sleepInputWithSource;
    private final int inputType;

    AutoValue_SleepInputScreen(
            DateTime selectedDate,
            SleepInputService.SleepInputWithSource sleepInputWithSource,
            int inputType) {
        // Only selectedDate is checked; sleepInputWithSource may be null, and inputType is
        // primitive.
        if (selectedDate == null) {
            throw new NullPointerException("Null selectedDate");
        }
        this.selectedDate = selectedDate;
        this.sleepInputWithSource = sleepInputWithSource;
        this.inputType = inputType;
    }

    @Override
    public DateTime selectedDate() {
        return selectedDate;
    }

    @Override
    public SleepInputService.SleepInputWithSource sleepInputWithSource() {
        return sleepInputWithSource;
    }

    @Override
    public int inputType() {
        return inputType;
    }

    @Override
    public String toString() {
        return "SleepInputScreen{"
                + "selectedDate=" + selectedDate + ", "
                + "sleepInputWithSource=" + sleepInputWithSource + ", "
                + "inputType=" + inputType
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SleepInputScreen) {
            SleepInputScreen that = (SleepInputScreen) o;
            // A null sleepInputWithSource equals only another null one, so two screens without
            // input compare equal when their date and type match.
            return (this.selectedDate.equals(that.selectedDate()))
                    && ((this.sleepInputWithSource == null) ? (that.sleepInputWithSource() == null) : this.sleepInputWithSource.equals(that.sleepInputWithSource()))
                    && (this.inputType == that.inputType());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying the running value by 1000003 and then XORing in
        // the field's hash. A null input contributes 0, matching equals, which treats two nulls as
        // equal.
        int h = 1;
        h *= 1000003;
        h ^= this.selectedDate.hashCode();
        h *= 1000003;
        h ^= (sleepInputWithSource == null) ? 0 : this.sleepInputWithSource.hashCode();
        h *= 1000003;
        // The int type is XORed in directly as its own hash.
        h ^= this.inputType;
        return h;
    }

}
