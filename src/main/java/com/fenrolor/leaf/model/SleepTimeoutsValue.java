/*
 * Immutable pair of minute values: lastMinutes is returned as getSlp1Timeout and extendedMinutes
 * as getSlp2Timeout. Both are primitives and are taken without range checks.
 */
package com.fenrolor.leaf.model;

/**
 * Value type holding two minute values of the Leaf device.
 */
final class SleepTimeoutsValue extends SleepTimeouts {
    private final int lastMinutes;
    private final int extendedMinutes;

    SleepTimeoutsValue(int lastMinutes, int extendedMinutes) {
        this.lastMinutes = lastMinutes;
        this.extendedMinutes = extendedMinutes;
    }

    @Override
    public int getSlp1Timeout() {
        return lastMinutes;
    }

    @Override
    public int getSlp2Timeout() {
        return extendedMinutes;
    }

    @Override
    public String toString() {
        return "EnhancedStepAlert{" +
                       "lastMinutes=" + lastMinutes +
                       ", extendedMinutes=" + extendedMinutes +
                       "}";
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Compares with any SleepTimeouts through its getters, pairing lastMinutes with slp1 and
        // extendedMinutes with slp2.
        if (object instanceof SleepTimeouts) {
            SleepTimeouts that = (SleepTimeouts) object;
            return (this.lastMinutes == that.getSlp1Timeout())
                   && (this.extendedMinutes == that.getSlp2Timeout());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each value in order; for (0, 0) the result is 1000003
        // times 1000003 with int wrap-around.
        int h = 1;
        h *= 1000003;
        h ^= lastMinutes;
        h *= 1000003;
        h ^= extendedMinutes;
        return h;
    }

}
