/*
 * Immutable pair of passive-mode delays in minutes, returned as getSleep1Delay (Slp1) and
 * getSleep2Delay (Slp2), taken without range checks.
 */
package com.fenrolor.leaf.model;

/**
 * Value type holding the passive mode timeouts of the Leaf device.
 */
final class PassiveModeTimeoutValue extends DelayConfig {
    private final int sleep1Delay;
    private final int sleep2Delay;

    PassiveModeTimeoutValue(int sleep1Delay, int sleep2Delay) {
        this.sleep1Delay = sleep1Delay;
        this.sleep2Delay = sleep2Delay;
    }

    @Override
    public int getSleep1Delay() {
        return sleep1Delay;
    }

    @Override
    public int getSleep2Delay() {
        return sleep2Delay;
    }

    @Override
    public String toString() {
        return "PassiveModeTimeout{"
               + "sleep1Delay=" + sleep1Delay + ", "
               + "sleep2Delay=" + sleep2Delay
               + "}";
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof DelayConfig) {
            DelayConfig that = (DelayConfig) object;
            return (this.sleep1Delay == that.getSleep1Delay())
                   && (this.sleep2Delay == that.getSleep2Delay());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= sleep1Delay;
        h *= 1000003;
        h ^= sleep2Delay;
        return h;
    }

}
