/*
 * Maps the device's numeric countdown timer status to enum constants and back, with each constant
 * holding its own device number.
 */
package com.fenrolor.leaf.model;

import java.util.Locale;

/**
 * Enumeration that defines countdown timer statuses.
 */
public enum CountDownTimerStatus {

    /** The timer was stopped before its start time was reached. */
    STOPPED_NOT_REACHED_START_TIME(0),

    /** The timer is running. */
    RUNNING(1),

    /** The timer was stopped after it was over. */
    STOPPED_OVER(2);

    /**
     * The device number that valueFromTimerNumber looks up; it is package-visible and not final,
     * so code in this package can change it.
     */
    Integer ordinalNumber;

    CountDownTimerStatus(Integer ordinalNumber) {
        this.ordinalNumber = ordinalNumber;
    }

    /**
     * Static method to reference countdown timer status by its number defined by device.
     *
     * @param timerNumber device's number to define a timer status
     * @return {@code CountDownTimerStatus} object if timerNumber is found in enum values
     * @throws java.lang.IllegalArgumentException if timerNumber is not found in values of enum
     * @see #getTimerNumber()
     */
    public static CountDownTimerStatus valueFromTimerNumber(Integer timerNumber) {
        // Linear search using equals, so 2 returns STOPPED_OVER; a null or unmatched number such
        // as 3 matches nothing and falls through to the exception, where %d prints a null as
        // "null".
        for (CountDownTimerStatus countDownTimerStatus : CountDownTimerStatus.values()) {
            if (countDownTimerStatus.getTimerNumber().equals(timerNumber)) {
                return countDownTimerStatus;
            }
        }
        throw new IllegalArgumentException(
                String.format(Locale.getDefault(), "CountDownTimerStatus number %d not supported by device.", timerNumber));
    }

    /**
     * @return unique number defined by device used in notation
     */
    public Integer getTimerNumber() {
        return ordinalNumber;
    }
}
