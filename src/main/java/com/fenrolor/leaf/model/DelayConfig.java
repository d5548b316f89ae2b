/*
 * Holds two delay values; create passes them unchecked to PassiveModeTimeoutValue.
 */
package com.fenrolor.leaf.model;

public abstract class DelayConfig {

    public abstract int getFirst();

    public abstract int getSecond();

    public static DelayConfig create(int sleep1Delay, int sleep2Delay) {
        return new PassiveModeTimeoutValue(sleep1Delay, sleep2Delay);
    }

}
