/*
 * Scans for and connects to Bluetooth LE peripherals through an RxBleClient. The app passes
 * RxBleClient.create(context).
 */
package com.fenrolor.bluetooth

import com.polidea.rxandroidble.RxBleClient
import com.polidea.rxandroidble.RxBleConnection
import com.polidea.rxandroidble.scan.ScanFilter
import com.polidea.rxandroidble.scan.ScanResult
import com.polidea.rxandroidble.scan.ScanSettings
import rx.Observable

class BleManager(private val client: RxBleClient) {

    /**
     * Emits every advertisement matching any of the filters until unsubscribed.
     */
    fun scanBleDevices(vararg filters: ScanFilter): Observable<ScanResult> =
        client.scanBleDevices(
            ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build(),
            *filters
        )

    /**
     * Connects directly (no auto-connect) to the device with the given address. The connection
     * stays open until unsubscribed.
     */
    fun connect(macAddress: String): Observable<RxBleConnection> =
        client.getBleDevice(macAddress).establishConnection(false)
}
