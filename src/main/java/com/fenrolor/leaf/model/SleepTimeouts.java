/*
 * Abstract pair of passive-mode timeouts in minutes (Slp1, Slp2); create passes them to
 * SleepTimeoutsValue.
 */
package com.fenrolor.leaf.model;

public abstract class SleepTimeouts {

    public abstract int getSlp1Timeout();

    public abstract int getSlp2Timeout();

    public static SleepTimeouts create(int slp1Timeout, int slp2Timeout) {
        return new SleepTimeoutsValue(slp1Timeout, slp2Timeout);
    }

}
