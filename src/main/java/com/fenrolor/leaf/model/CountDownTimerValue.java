/*
 * Immutable countdown timer reading that holds the timer, its status and the remaining minutes and
 * returns them through the CountDownTimer getters. The constructor rejects a null timer or status,
 * which lets equals and hashCode call methods on both without checks.
 */
package com.fenrolor.leaf.model;

/**
 * Value type holding a countdown timer, its status and the remaining minutes.
 */
final class CountDownTimerValue extends CountDownTimer {
    private final Timer countDownTimer;
    private final CountDownTimerStatus countDownTimerStatus;
    private final int remainingMinutes;

    CountDownTimerValue(Timer countDownTimer, CountDownTimerStatus countDownTimerStatus, int remainingMinutes) {
        // The timer is checked and assigned before the status, so when both are null the message
        // names countDownTimer.
        if (countDownTimer == null) {
            throw new NullPointerException("Null countDownTimer");
        }
        this.countDownTimer = countDownTimer;
        if (countDownTimerStatus == null) {
            throw new NullPointerException("Null countDownTimerStatus");
        }
        this.countDownTimerStatus = countDownTimerStatus;
        this.remainingMinutes = remainingMinutes;
    }

    @Override
    public Timer getTimer() {
        return countDownTimer;
    }

    @Override
    public CountDownTimerStatus getStatus() {
        return countDownTimerStatus;
    }

    @Override
    public int getRemainingMinutes() {
        return remainingMinutes;
    }

    @Override
    public String toString() {
        return "CountDownTimerResponse{" +
                       "countDownTimer=" + countDownTimer +
                       ", countDownTimerStatus=" + countDownTimerStatus +
                       ", remainingMinutes=" + remainingMinutes + "}";
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any CountDownTimer implementation can equal this one, with its getters supplying the
        // compared values; a null status from the other side makes the result false.
        if (object instanceof CountDownTimer) {
            CountDownTimer that = (CountDownTimer) object;
            return (this.countDownTimer.equals(that.getTimer()))
                   && (this.countDownTimerStatus.equals(that.getStatus()))
                   && (this.remainingMinutes == that.getRemainingMinutes());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same 1000003 multiply-and-XOR scheme as the other value types, over timer, status and
        // minutes in that order.
        int h = 1;
        h *= 1000003;
        h ^= countDownTimer.hashCode();
        h *= 1000003;
        h ^= countDownTimerStatus.hashCode();
        h *= 1000003;
        h ^= remainingMinutes;
        return h;
    }
}
