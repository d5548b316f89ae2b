/*
 * Checks that the DeviceDiagnostics builder makes a value with the given fields, that
 * toBuilder().build() gives an equal value, and that build() throws IllegalStateException naming
 * each required property left unset.
 */
package com.fenrolor.cacao.util.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DeviceLogTest {

    @Test
    public void buildsValueAndRefusesMissingRequiredProperties() {
        DeviceDiagnostics log = DeviceDiagnostics.builder()
                .setDeviceType("leaf").setDeviceId("AA:BB").setDeviceFirmware("1.0")
                .setBatteryPercentage("80").build();
        assertEquals("80", log.getBatteryPercentage());
        assertEquals(log, log.toBuilder().build());

        try {
            DeviceDiagnostics.builder().setDeviceId("AA:BB").build();
            fail();
        } catch (IllegalStateException e) {
            // Only deviceId was set. The message names deviceType and deviceFirmware but not
            // batteryPercentage, so that one is optional.
            assertEquals("Missing required properties: deviceType deviceFirmware", e.getMessage());
        }
    }
}
