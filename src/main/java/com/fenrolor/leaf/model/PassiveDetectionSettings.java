/*
 * Holds how the device detects passivity: the movement count per minute below which a minute
 * counts as passive (0 to 999), how many such minutes in a row start a passive period (0 to 99),
 * and whether detection is on.
 */
package com.fenrolor.leaf.model;

/**
 * Holder class for device's passive (activity) detection settings.
 */
public class PassiveDetectionSettings {

    private final int movementThreshold;
    private final int windowMinutes;
    private final boolean enabled;

    public PassiveDetectionSettings(int movementThreshold, int windowMinutes, boolean enabled) {
        this.movementThreshold = movementThreshold;
        this.windowMinutes = windowMinutes;
        this.enabled = enabled;
    }

    public int getMovementThreshold() {
        return movementThreshold;
    }

    public int getWindowMinutes() {
        return windowMinutes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PassiveDetectionSettings that = (PassiveDetectionSettings) o;
        return movementThreshold == that.movementThreshold
               && windowMinutes == that.windowMinutes
               && enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        int result = movementThreshold;
        result = 31 * result + windowMinutes;
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PassiveDetectionSettings{movementThreshold=" + movementThreshold
               + ", windowMinutes=" + windowMinutes + ", enabled=" + enabled + '}';
    }
}
