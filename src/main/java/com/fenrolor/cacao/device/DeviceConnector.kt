/*
 * Connects to a peripheral found by a BLE scan and wraps the link in device commands. The scan
 * matches either the stored address or the address one above it. The first hit is connected and
 * its services are discovered. The result is then mapped by device type, and only GATT status 133
 * failures are retried.
 */
package com.fenrolor.cacao.device

import com.fenrolor.bluetooth.BleManager
import com.fenrolor.bluetooth.callbacks.transformToAddressWithColon
import com.fenrolor.bluetooth.constants.CharacteristicIds
import com.fenrolor.cacao.device.model.DeviceError
import com.fenrolor.cacao.device.model.DeviceType
import com.fenrolor.cacao.device.model.PeripheralDevice
import com.fenrolor.cacao.device.spring.SpringDeviceCommands
import com.polidea.rxandroidble.RxBleDeviceServices
import com.polidea.rxandroidble.exceptions.BleGattException
import com.polidea.rxandroidble.scan.ScanFilter
import rx.Observable
import java.util.Locale
import java.util.concurrent.TimeUnit

// Scans for the device under its own address or the next one, then connects to the first hit
fun BleManager.scanAndConnect(
    device: PeripheralDevice
): Observable<DeviceConnectionState> = this
    .scanBleDevices(
        ScanFilter.Builder()
            .setDeviceAddress(transformToAddressWithColon(device.bluetoothAddress))
            .build(),
        ScanFilter.Builder()
            .setDeviceAddress(nextAddress(device.bluetoothAddress))
            .build()
    )
    .timeout(20, TimeUnit.SECONDS)
    .first()
    .flatMap { this@scanAndConnect.connect(it.bleDevice.macAddress) }
    .flatMap { connection ->
        connection
            .discoverServices()
            .map { connection to it.hasCacaoService() }
    }
    .map<DeviceConnectionState> {
        // Only SPRING yields Connected, wrapping the connection with the service check's flag. The
        // errors thrown for other types fail the retry test and reach the subscriber.
        when (device.deviceType) {
            DeviceType.LEAF -> throw  DeviceError.UnsupportedDeviceType
            DeviceType.SPRING -> DeviceConnectionState.Connected(SpringDeviceCommands(it.first), it.second)
            DeviceType.TIME -> throw  DeviceError.UnsupportedDeviceType
            DeviceType.UNKNOWN -> throw  DeviceError.UnexpectedDeviceType
        }
    }
    .retry(::retryStrategy)

/**
 * True when any discovered service carries the Cacao service UUID, and false when there are no
 * services.
 */
private fun RxBleDeviceServices.hasCacaoService() = this
    .bluetoothGattServices
    .any { it.uuid == CharacteristicIds.Service.SERVICE_UUID }

/**
 * RxJava's retry passes the attempt count, so a stream failing with status 133 is resubscribed at
 * most twice.
 */
fun retryStrategy(attempt: Int, error: Throwable) =
    attempt < 3 && when (error) {
        is BleGattException -> when (error.status) {
            133 -> true
            else -> false
        }
        else -> false
    }

// Address one higher than the given one, in upper case and with colons
fun nextAddress(inputAddr: String): String {
    // For example, "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEF00" before colons are re-added. Input
    // that is not hex throws NumberFormatException.
    val altAddr = inputAddr
        .replace(":", "")
        .toLong(16)
        .inc()
        .and(0xFFFFFFFFFFFFL)
        .toString(16)
        .padStart(12, '0')
        .uppercase(Locale.getDefault())
    return transformToAddressWithColon(altAddr)
}
