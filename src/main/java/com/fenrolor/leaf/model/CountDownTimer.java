/*
 * Abstract countdown timer reading: the timer, its status on the device and the minutes left;
 * create passes them to CountDownTimerValue.
 */
package com.fenrolor.leaf.model;

public abstract class CountDownTimer {

    public abstract Timer getTimer();

    public abstract CountDownTimerStatus getStatus();

    public abstract int getRemainingMinutes();

    public static CountDownTimer create(Timer timer, CountDownTimerStatus status, int remainingMinutes) {
        return new CountDownTimerValue(timer, status, remainingMinutes);
    }

}
