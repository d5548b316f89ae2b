/*
 * Holds two delay values; create passes them unchecked to PassiveModeTimeoutValue.
 */
package com.fenrolor.leaf.model;

public abstract class DelayConfig {

    public abstract int getSleep1Delay();

    public abstract int getSleep2Delay();

    public static DelayConfig create(int sleep1Delay, int sleep2Delay) {
        return new PassiveModeTimeoutValue(sleep1Delay, sleep2Delay);
    }

}
