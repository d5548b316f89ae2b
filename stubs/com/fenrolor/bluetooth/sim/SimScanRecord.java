// Stand-in for the advertisement data (ScanRecord) a real RxAndroidBle scan reports: only the service UUIDs.
package com.fenrolor.bluetooth.sim;

import android.os.ParcelUuid;
import android.util.SparseArray;

import com.polidea.rxandroidble.scan.ScanRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class SimScanRecord implements ScanRecord {

    private final List<ParcelUuid> serviceUuids = new ArrayList<>();

    SimScanRecord(List<UUID> services) {
        for (UUID service : services) {
            serviceUuids.add(new ParcelUuid(service));
        }
    }

    @Override
    public List<ParcelUuid> getServiceUuids() {
        // With no services this gives an empty list, where Android's ScanRecord gives null.
        return serviceUuids;
    }

    @Override
    public String getDeviceName() {
        // Always null, unlike a real record, which reports the advertised local name.
        return null;
    }

    @Override
    public int getAdvertiseFlags() {
        throw new UnsupportedOperationException();
    }

    @Override
    public SparseArray<byte[]> getManufacturerSpecificData() {
        throw new UnsupportedOperationException();
    }

    @Override
    public byte[] getManufacturerSpecificData(int manufacturerId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<ParcelUuid, byte[]> getServiceData() {
        throw new UnsupportedOperationException();
    }

    @Override
    public byte[] getServiceData(ParcelUuid serviceDataUuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getTxPowerLevel() {
        throw new UnsupportedOperationException();
    }

    @Override
    public byte[] getBytes() {
        throw new UnsupportedOperationException();
    }
}
