/*
 * A paired device: its Bluetooth address and its type.
 */
package com.fenrolor.cacao.device.model

data class PeripheralDevice(val bluetoothAddress: String, val deviceType: DeviceType)
