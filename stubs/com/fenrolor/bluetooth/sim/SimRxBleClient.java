// Stand-in for RxAndroidBle's RxBleClient on a phone's Bluetooth adapter: a simulated radio with fixed peripherals.
package com.fenrolor.bluetooth.sim;

import android.os.ParcelUuid;

import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.RxBleScanResult;
import com.polidea.rxandroidble.scan.ScanCallbackType;
import com.polidea.rxandroidble.scan.ScanFilter;
import com.polidea.rxandroidble.scan.ScanResult;
import com.polidea.rxandroidble.scan.ScanSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import rx.Observable;

/**
 * Scans see every peripheral given to the constructor that matches a filter, once per scan; a scan
 * then runs on without further results until unsubscribed, as a real one does.
 */
public class SimRxBleClient extends RxBleClient {

    /**
     * A peripheral in range: its address ("AA:BB:CC:DD:EE:FF"), the services it advertises and
     * offers, and how many connection attempts fail with GATT status 133 before one succeeds.
     */
    public static final class Peripheral {
        final String macAddress;
        final List<UUID> services;
        final int gattFailures;

        public Peripheral(String macAddress, int gattFailures, UUID... services) {
            this.macAddress = macAddress;
            this.gattFailures = gattFailures;
            this.services = Collections.unmodifiableList(Arrays.asList(services));
        }
    }

    private final Map<String, SimRxBleDevice> devices = new LinkedHashMap<>();

    public SimRxBleClient(Peripheral... peripherals) {
        for (Peripheral peripheral : peripherals) {
            devices.put(peripheral.macAddress, new SimRxBleDevice(peripheral));
        }
    }

    @Override
    public Observable<ScanResult> scanBleDevices(ScanSettings settings, final ScanFilter... filters) {
        return Observable.defer(() -> {
            List<ScanResult> results = new ArrayList<>();
            for (SimRxBleDevice device : devices.values()) {
                if (matchesAny(device.peripheral, filters)) {
                    results.add(new ScanResult(device, -60, System.nanoTime(),
                            ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, new SimScanRecord(device.peripheral.services)));
                }
            }
            return Observable.from(results).concatWith(Observable.<ScanResult>never());
        });
    }

    private static boolean matchesAny(Peripheral peripheral, ScanFilter[] filters) {
        if (filters.length == 0) {
            return true;
        }
        for (ScanFilter filter : filters) {
            ParcelUuid service = filter.getServiceUuid();
            if ((filter.getDeviceAddress() == null || filter.getDeviceAddress().equals(peripheral.macAddress))
                    && (service == null || peripheral.services.contains(service.getUuid()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A device out of range is known only by its address; connecting to it fails.
     */
    @Override
    public RxBleDevice getBleDevice(String macAddress) {
        SimRxBleDevice device = devices.get(macAddress);
        return device != null ? device : new SimRxBleDevice(new Peripheral(macAddress, -1));
    }

    @Override
    public Set<RxBleDevice> getBondedDevices() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<RxBleScanResult> scanBleDevices(UUID... filterServiceUUIDs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<State> observeStateChanges() {
        throw new UnsupportedOperationException();
    }

    @Override
    public State getState() {
        return State.READY;
    }
}
