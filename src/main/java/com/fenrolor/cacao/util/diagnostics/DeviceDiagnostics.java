/*
 * Diagnostic snapshot of one device: type, id and firmware (required) plus advertising settings,
 * battery readings and the last sync time (optional). DeviceLog is the implementation; instances
 * come from builder() or toBuilder().
 */
package com.fenrolor.cacao.util.diagnostics;

import org.joda.time.DateTime;

public abstract class DeviceDiagnostics {

    public static Builder builder() {
        return new DeviceLog.Builder();
    }

    public abstract String getDeviceType();

    public abstract String getDeviceId();

    public abstract String getDeviceFirmware();

    public abstract String getAdvSettings();

    public abstract String getBatteryLevelMv();

    public abstract String getBatteryPercentage();

    public abstract DateTime getLastSynced();

    public abstract Builder toBuilder();

    public abstract static class Builder {
        public abstract Builder setDeviceType(String deviceType);

        public abstract Builder setDeviceId(String deviceId);

        public abstract Builder setDeviceFirmware(String deviceFirmware);

        public abstract Builder setAdvSettings(String advSettings);

        public abstract Builder setBatteryLevelMv(String batteryLevelMv);

        public abstract Builder setBatteryPercentage(String batteryPercentage);

        public abstract Builder setLastSynced(DateTime lastSynced);

        public abstract DeviceDiagnostics build();
    }
}
