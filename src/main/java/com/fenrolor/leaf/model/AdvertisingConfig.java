/*
 * Validates advertising settings and passes them to the package-private AdvertisingSettingsValue,
 * so every value made by create lies inside the checked ranges.
 */
package com.fenrolor.leaf.model;

/**
 * Value type holding the advertising settings of the Leaf device.
 */
public abstract class AdvertisingConfig {

    public abstract int getAdvertisingInterval();

    public abstract int getAdvertisingTimeout();

    public abstract int getAutoAdvertisingInterval();

    public static AdvertisingConfig create(int advertisingInterval, int advertisingTimeout, int autoAdvertisingInterval) {
        // Bounds are inclusive and checked in order, so only the first violation is reported; an
        // interval of 32 passes, 31 throws, and a timeout of 0 is allowed.
        if (advertisingInterval < 32 || 9999 < advertisingInterval) {
            throw new IllegalArgumentException("Advertising interval must be between 32 and 9999");
        }
        if (advertisingTimeout < 0 || 9999 < advertisingTimeout) {
            throw new IllegalArgumentException("Advertising timeout must be between 0 and 9999");
        }
        if (autoAdvertisingInterval < 0 || 30 < autoAdvertisingInterval) {
            throw new IllegalArgumentException("Auto advertising interval must be between 0 and 30");
        }
        return new AdvertisingSettingsValue(advertisingInterval, advertisingTimeout, autoAdvertisingInterval);
    }
}
