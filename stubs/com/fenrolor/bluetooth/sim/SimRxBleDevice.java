// Stand-in for RxAndroidBle's RxBleDevice: a simulated peripheral of SimRxBleClient.
package com.fenrolor.bluetooth.sim;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble.exceptions.BleGattException;
import com.polidea.rxandroidble.exceptions.BleGattOperationType;

import rx.Observable;

class SimRxBleDevice implements RxBleDevice {

    final SimRxBleClient.Peripheral peripheral;
    private int failuresLeft;

    SimRxBleDevice(SimRxBleClient.Peripheral peripheral) {
        this.peripheral = peripheral;
        this.failuresLeft = peripheral.gattFailures;
    }

    /**
     * Each attempt first uses up one of the peripheral's GATT 133 failures; once none are left the
     * connection is emitted and stays open until unsubscribed. A peripheral out of range (negative
     * failures) disconnects at once.
     */
    @Override
    public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
        // Subscribing again while a connection is open opens a second one here, where RxAndroidBle
        // emits BleAlreadyConnectedException.
        return Observable.defer(() -> {
            if (failuresLeft < 0) {
                return Observable.error(new BleDisconnectedException(peripheral.macAddress));
            }
            if (failuresLeft > 0) {
                failuresLeft--;
                return Observable.error(new BleGattException(133, BleGattOperationType.CONNECTION_STATE));
            }
            RxBleConnection connection = new SimRxBleConnection(peripheral.services);
            return Observable.just(connection).concatWith(Observable.<RxBleConnection>never());
        });
    }

    @Override
    public Observable<RxBleConnection> establishConnection(Context context, boolean autoConnect) {
        return establishConnection(autoConnect);
    }

    @Override
    public String getMacAddress() {
        return peripheral.macAddress;
    }

    @Override
    public String getName() {
        // Always null here, unlike RxAndroidBle, which gives the device's name.
        return null;
    }

    @Override
    public Observable<RxBleConnection.RxBleConnectionState> observeConnectionStateChanges() {
        throw new UnsupportedOperationException();
    }

    @Override
    public RxBleConnection.RxBleConnectionState getConnectionState() {
        throw new UnsupportedOperationException();
    }

    @Override
    public BluetoothDevice getBluetoothDevice() {
        throw new UnsupportedOperationException();
    }
}
