/*
 * Runs scanAndConnect against a simulated BLE client with chosen peripherals and checks the
 * outcome: a Connected state saying whether the CACAO service was found, errors for the LEAF, TIME
 * and UNKNOWN types, retries on GATT status 133, and the scan timeout. The computation scheduler
 * is replaced by a TestScheduler, so the tests move time forward by hand.
 */
package com.fenrolor.cacao.device;

import com.fenrolor.bluetooth.BleManager;
import com.fenrolor.bluetooth.constants.CharacteristicIds;
import com.fenrolor.bluetooth.sim.SimRxBleClient;
import com.fenrolor.cacao.device.model.DeviceError;
import com.fenrolor.cacao.device.model.DeviceType;
import com.fenrolor.cacao.device.model.PeripheralDevice;
import com.polidea.rxandroidble.exceptions.BleGattException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.observers.TestSubscriber;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceConnectorTest {

    private static final UUID CACAO = CharacteristicIds.Service.INSTANCE.getSERVICE_UUID();
    /**
     * A service UUID other than CACAO, so a peripheral that lists only it connects without the
     * CACAO service.
     */
    private static final UUID OTHER = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");

    private final TestScheduler time = new TestScheduler();

    @Before
    public void setUp() {
        // The scan's 20 s timeout runs on the computation scheduler
        RxJavaHooks.setOnComputationScheduler(scheduler -> time);
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the TestScheduler does not reach later tests.
        RxJavaHooks.reset();
    }

    /**
     * Each call gets a fresh manager and simulated client, so nothing carries over between
     * connects.
     */
    private static TestSubscriber<DeviceConnectionState> connect(String address, DeviceType type,
                                                                 SimRxBleClient.Peripheral... peripherals) {
        BleManager manager = new BleManager(new SimRxBleClient(peripherals));
        TestSubscriber<DeviceConnectionState> subscriber = new TestSubscriber<>();
        DeviceConnectorKt.scanAndConnect(manager, new PeripheralDevice(address, type)).subscribe(subscriber);
        return subscriber;
    }

    /**
     * Requires exactly one value and no error; the cast fails if that value is not a Connected
     * state.
     */
    private static boolean hasCacaoService(TestSubscriber<DeviceConnectionState> subscriber) {
        subscriber.assertNoErrors();
        subscriber.assertValueCount(1);
        return ((DeviceConnectionState.Connected) subscriber.getOnNextEvents().get(0)).getHasCacaoService();
    }

    @Test
    public void springConnectsAtItsOwnOrTheNextAddress() {
        // The stored address has no colons, yet it matches the colon form the peripheral
        // advertises.
        assertTrue(hasCacaoService(connect("AABBCCDDEEFF", DeviceType.SPRING,
                new SimRxBleClient.Peripheral("AA:BB:CC:DD:EE:FF", 0, OTHER, CACAO))));
        // The stored address starts with 0; the next one must keep all twelve digits
        assertEquals(false, hasCacaoService(connect("01:23:45:67:89:AB", DeviceType.SPRING,
                new SimRxBleClient.Peripheral("01:23:45:67:89:AC", 0, OTHER))));
    }

    @Test
    public void otherDeviceTypesEndInTheirErrors() {
        SimRxBleClient.Peripheral peripheral = new SimRxBleClient.Peripheral("AA:BB:CC:DD:EE:FF", 0, CACAO);
        // The peripheral offers CACAO, so the refusal comes from the type alone: LEAF and TIME
        // count as unsupported, UNKNOWN as unexpected.
        connect("AA:BB:CC:DD:EE:FF", DeviceType.LEAF, peripheral).assertError(DeviceError.UnsupportedDeviceType.INSTANCE);
        connect("AA:BB:CC:DD:EE:FF", DeviceType.TIME, peripheral).assertError(DeviceError.UnsupportedDeviceType.INSTANCE);
        connect("AA:BB:CC:DD:EE:FF", DeviceType.UNKNOWN, peripheral).assertError(DeviceError.UnexpectedDeviceType.INSTANCE);
    }

    @Test
    public void gatt133IsRetriedTwice() {
        // With the peripheral's count at 2 the connection still succeeds; at 3 it ends with status
        // 133, which is where the two retries run out.
        assertTrue(hasCacaoService(connect("AA:BB:CC:DD:EE:FF", DeviceType.SPRING,
                new SimRxBleClient.Peripheral("AA:BB:CC:DD:EE:FF", 2, CACAO))));

        TestSubscriber<DeviceConnectionState> failing = connect("AA:BB:CC:DD:EE:FF", DeviceType.SPRING,
                new SimRxBleClient.Peripheral("AA:BB:CC:DD:EE:FF", 3, CACAO));
        failing.assertError(BleGattException.class);
        assertEquals(133, ((BleGattException) failing.getOnErrorEvents().get(0)).getStatus());
    }

    @Test
    public void deviceNeverSeenTimesOut() {
        // The only peripheral has a different address, so the scan never finds the device.
        TestSubscriber<DeviceConnectionState> subscriber = connect("AA:BB:CC:DD:EE:FF", DeviceType.SPRING,
                new SimRxBleClient.Peripheral("11:22:33:44:55:66", 0, CACAO));
        // After 19 s nothing has ended; one more second reaches the 20 s timeout and the scan
        // fails with a TimeoutException.
        time.advanceTimeBy(19, TimeUnit.SECONDS);
        subscriber.assertNoTerminalEvent();
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        subscriber.assertError(TimeoutException.class);
    }
}
