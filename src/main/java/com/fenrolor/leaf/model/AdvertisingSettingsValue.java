/*
 * Package-private immutable holder made by AdvertisingConfig.create, which checks the ranges
 * before calling this constructor; the constructor itself checks nothing. equals accepts any
 * AdvertisingConfig and compares through its getters, so two implementations with the same
 * settings are equal.
 */
package com.fenrolor.leaf.model;

/**
 * Value type holding the advertising settings of the Leaf device.
 */
final class AdvertisingSettingsValue extends AdvertisingConfig {
    /**
     * All three are final, so a created value never changes.
     */
    private final int advertisingInterval;
    private final int advertisingTimeout;
    private final int autoAdvertisingInterval;

    AdvertisingSettingsValue(int advertisingInterval, int advertisingTimeout, int autoAdvertisingInterval) {
        this.advertisingInterval = advertisingInterval;
        this.advertisingTimeout = advertisingTimeout;
        this.autoAdvertisingInterval = autoAdvertisingInterval;
    }

    @Override
    public int getAdvertisingInterval() {
        return advertisingInterval;
    }

    @Override
    public int getAdvertisingTimeout() {
        return advertisingTimeout;
    }

    @Override
    public int getAutoAdvertisingInterval() {
        return autoAdvertisingInterval;
    }

    @Override
    public String toString() {
        return "AdvertisingSettings{" +
                       "advertisingInterval=" + advertisingInterval +
                       ", advertisingTimeout=" + advertisingTimeout +
                       ", autoAdvertisingInterval=" + autoAdvertisingInterval + "}";
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof AdvertisingConfig) {
            AdvertisingConfig that = (AdvertisingConfig) object;
            return (this.advertisingInterval == that.getAdvertisingInterval())
                   && (this.advertisingTimeout == that.getAdvertisingTimeout())
                   && (this.autoAdvertisingInterval == that.getAutoAdvertisingInterval());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in turn, multiplies by 1000003 and XORs the field in;
        // the first step gives 1000003, and later multiplications wrap on int overflow as Java
        // defines, so the hash can be negative.
        int h = 1;
        h *= 1000003;
        h ^= advertisingInterval;
        h *= 1000003;
        h ^= advertisingTimeout;
        h *= 1000003;
        h ^= autoAdvertisingInterval;
        return h;
    }
}
