// Stand-in for RxAndroidBle's RxBleConnection: an open link to a SimRxBleClient peripheral that can only discover services.
package com.fenrolor.bluetooth.sim;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.polidea.rxandroidble.NotificationSetupMode;
import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleCustomOperation;
import com.polidea.rxandroidble.RxBleDeviceServices;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.Observable;

class SimRxBleConnection implements RxBleConnection {

    private final List<UUID> services;

    SimRxBleConnection(List<UUID> services) {
        this.services = services;
    }

    /**
     * Lists the peripheral's services, each as a primary service without characteristics.
     */
    @Override
    public Observable<RxBleDeviceServices> discoverServices() {
        return Observable.fromCallable(() -> {
            List<BluetoothGattService> gattServices = new ArrayList<>();
            for (UUID service : services) {
                gattServices.add(new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY));
            }
            return new RxBleDeviceServices(gattServices);
        });
    }

    @Override
    public Observable<RxBleDeviceServices> discoverServices(long timeout, TimeUnit timeUnit) {
        // The timeout is ignored here, unlike RxAndroidBle, which fails a service discovery that
        // does not finish in time.
        return discoverServices();
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID uuid) {
        // Every GATT operation other than service discovery throws UnsupportedOperationException
        // in this stub, where RxAndroidBle carries the operation out over the link.
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID uuid, NotificationSetupMode mode) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic, NotificationSetupMode mode) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(UUID uuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(BluetoothGattCharacteristic characteristic) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(UUID uuid, NotificationSetupMode mode) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(BluetoothGattCharacteristic characteristic, NotificationSetupMode mode) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<BluetoothGattCharacteristic> getCharacteristic(UUID uuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<byte[]> readCharacteristic(UUID uuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<byte[]> readCharacteristic(BluetoothGattCharacteristic characteristic) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<byte[]> writeCharacteristic(UUID uuid, byte[] data) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<BluetoothGattCharacteristic> writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<byte[]> writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        throw new UnsupportedOperationException();
    }

    @Override
    public LongWriteOperationBuilder createNewLongWriteBuilder() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<byte[]> readDescriptor(UUID service, UUID characteristic, UUID descriptor) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<byte[]> readDescriptor(BluetoothGattDescriptor descriptor) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<byte[]> writeDescriptor(UUID service, UUID characteristic, UUID descriptor, byte[] data) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<byte[]> writeDescriptor(BluetoothGattDescriptor descriptor, byte[] data) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Completable requestConnectionPriority(int priority, long delay, TimeUnit unit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<Integer> readRssi() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<Integer> requestMtu(int mtu) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getMtu() {
        // Throws here, where RxAndroidBle returns the MTU currently in use on the link.
        throw new UnsupportedOperationException();
    }

    @Override
    public <T> Observable<T> queue(RxBleCustomOperation<T> operation) {
        throw new UnsupportedOperationException();
    }
}
