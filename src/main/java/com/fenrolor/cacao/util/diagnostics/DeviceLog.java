/*
 * Immutable value object implementing DeviceDiagnostics, with value-based equals and hashCode.
 * Instances come only from its nested Builder, which can start empty or copy any
 * DeviceDiagnostics. build requires device type, id and firmware; the advertising settings,
 * battery and last-synced fields may stay null. toBuilder returns a mutable copy for producing a
 * changed instance.
 */
package com.fenrolor.cacao.util.diagnostics;

import org.joda.time.DateTime;

final class DeviceLog extends DeviceDiagnostics {

    private final String deviceType;
    private final String deviceId;
    private final String deviceFirmware;
    private final String advSettings;
    private final String batteryLevelMv;
    private final String batteryPercentage;
    private final DateTime lastSynced;

    /**
     * Private, so the only caller is Builder.build, which has already checked that the three
     * required fields are non-null.
     */
    private DeviceLog(String deviceType, String deviceId, String deviceFirmware, String advSettings,
                      String batteryLevelMv, String batteryPercentage, DateTime lastSynced) {
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.deviceFirmware = deviceFirmware;
        this.advSettings = advSettings;
        this.batteryLevelMv = batteryLevelMv;
        this.batteryPercentage = batteryPercentage;
        this.lastSynced = lastSynced;
    }

    @Override
    public String getDeviceType() {
        return deviceType;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getDeviceFirmware() {
        return deviceFirmware;
    }

    @Override
    public String getAdvSettings() {
        return advSettings;
    }

    @Override
    public String getBatteryLevelMv() {
        return batteryLevelMv;
    }

    @Override
    public String getBatteryPercentage() {
        return batteryPercentage;
    }

    @Override
    public DateTime getLastSynced() {
        return lastSynced;
    }

    @Override
    public String toString() {
        return "DeviceLog{deviceType=" + deviceType + ", deviceId=" + deviceId + ", deviceFirmware=" + deviceFirmware
                + ", advSettings=" + advSettings + ", batteryLevelMv=" + batteryLevelMv
                + ", batteryPercentage=" + batteryPercentage + ", lastSynced=" + lastSynced + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any DeviceDiagnostics is compared through its getters, so another implementation holding
        // the same values counts as equal. The first three fields are dereferenced directly,
        // relying on build having rejected null for them; the other four are compared null-safely.
        if (o instanceof DeviceDiagnostics) {
            DeviceDiagnostics that = (DeviceDiagnostics) o;
            return deviceType.equals(that.getDeviceType())
                    && deviceId.equals(that.getDeviceId())
                    && deviceFirmware.equals(that.getDeviceFirmware())
                    && (advSettings == null ? that.getAdvSettings() == null : advSettings.equals(that.getAdvSettings()))
                    && (batteryLevelMv == null ? that.getBatteryLevelMv() == null : batteryLevelMv.equals(that.getBatteryLevelMv()))
                    && (batteryPercentage == null ? that.getBatteryPercentage() == null : batteryPercentage.equals(that.getBatteryPercentage()))
                    && (lastSynced == null ? that.getLastSynced() == null : lastSynced.equals(that.getLastSynced()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying by 1000003 and XOR-ing its hash, with null
        // optional fields counting as 0. Field order therefore matters, and equal values always
        // give equal hashes, as equals requires. The int arithmetic wraps silently on overflow.
        int h = 1;
        h *= 1000003;
        h ^= deviceType.hashCode();
        h *= 1000003;
        h ^= deviceId.hashCode();
        h *= 1000003;
        h ^= deviceFirmware.hashCode();
        h *= 1000003;
        h ^= (advSettings == null) ? 0 : advSettings.hashCode();
        h *= 1000003;
        h ^= (batteryLevelMv == null) ? 0 : batteryLevelMv.hashCode();
        h *= 1000003;
        h ^= (batteryPercentage == null) ? 0 : batteryPercentage.hashCode();
        h *= 1000003;
        h ^= (lastSynced == null) ? 0 : lastSynced.hashCode();
        return h;
    }

    @Override
    public DeviceDiagnostics.Builder toBuilder() {
        // Pre-fills a Builder from this instance; building it without changes yields an object
        // equal to this one.
        return new Builder(this);
    }

    /**
     * Mutable holder with no checks of its own: setters accept null and return the same builder
     * for chaining, and validation happens only in build.
     */
    static final class Builder extends DeviceDiagnostics.Builder {
        private String deviceType;
        private String deviceId;
        private String deviceFirmware;
        private String advSettings;
        private String batteryLevelMv;
        private String batteryPercentage;
        private DateTime lastSynced;

        Builder() {
        }

        /**
         * Copies all seven values through the getters, so any DeviceDiagnostics implementation can
         * be the source.
         */
        Builder(DeviceDiagnostics source) {
            deviceType = source.getDeviceType();
            deviceId = source.getDeviceId();
            deviceFirmware = source.getDeviceFirmware();
            advSettings = source.getAdvSettings();
            batteryLevelMv = source.getBatteryLevelMv();
            batteryPercentage = source.getBatteryPercentage();
            lastSynced = source.getLastSynced();
        }

        @Override
        public DeviceDiagnostics.Builder setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        @Override
        public DeviceDiagnostics.Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        @Override
        public DeviceDiagnostics.Builder setDeviceFirmware(String deviceFirmware) {
            this.deviceFirmware = deviceFirmware;
            return this;
        }

        @Override
        public DeviceDiagnostics.Builder setAdvSettings(String advSettings) {
            this.advSettings = advSettings;
            return this;
        }

        @Override
        public DeviceDiagnostics.Builder setBatteryLevelMv(String batteryLevelMv) {
            this.batteryLevelMv = batteryLevelMv;
            return this;
        }

        @Override
        public DeviceDiagnostics.Builder setBatteryPercentage(String batteryPercentage) {
            this.batteryPercentage = batteryPercentage;
            return this;
        }

        @Override
        public DeviceDiagnostics.Builder setLastSynced(DateTime lastSynced) {
            this.lastSynced = lastSynced;
            return this;
        }

        @Override
        public DeviceDiagnostics build() {
            // Every missing required name is collected before throwing, so one message lists all
            // gaps. Example: with no type and no firmware the message is "Missing required
            // properties: deviceType deviceFirmware".
            String missing = "";
            if (deviceType == null) {
                missing += " deviceType";
            }
            if (deviceId == null) {
                missing += " deviceId";
            }
            if (deviceFirmware == null) {
                missing += " deviceFirmware";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new DeviceLog(deviceType, deviceId, deviceFirmware, advSettings,
                    batteryLevelMv, batteryPercentage, lastSynced);
        }
    }
}
