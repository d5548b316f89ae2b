/*
 * Bluetooth GATT identifiers for the device. A device information service and its firmware
 * characteristic use the standard base-UUID form. Four characteristics share one 128-bit base and
 * differ only in their first field. One descriptor is also in the standard form.
 */
package com.fenrolor.leaf;

import java.util.UUID;

public class LeafUuids {
  public static final UUID SERVICE_DEVICE_INFO = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
  public static final UUID CHARACTERISTIC_FIRMWARE = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");

  public static final UUID CHARACTERISTIC_TX = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
  public static final UUID CHARACTERISTIC_RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
  public static final UUID CHARACTERISTIC_CONTROL = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
  public static final UUID CHARACTERISTIC_STATUS = UUID.fromString("6e400004-b5a3-f393-e0a9-e50e24dcca9e");

  public static final UUID DESCRIPTOR_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
