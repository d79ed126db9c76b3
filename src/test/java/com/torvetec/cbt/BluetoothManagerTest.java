/*
 * Exercises the BluetoothManager singleton under Robolectric by calling its discovery and
 * adapter-state hooks directly instead of waiting for system broadcasts. The instance outlives
 * each test, so setUp clears its application field before calling init with the current test's
 * application, and the state-listener test sets its field back to null at the end.
 */
package com.torvetec.cbt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.torvetec.cbt.b.BluetoothStateListener;
import com.torvetec.cbt.b.DiscoveryListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BluetoothManagerTest {
    /**
     * getInstance returns one shared object, so any field a test sets stays for the next test
     * unless it is reset.
     */
    private final BluetoothManager manager = BluetoothManager.getInstance();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        ReflectionHelpers.setField(manager, "application", null);
        manager.init(RuntimeEnvironment.getApplication());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    private final DiscoveryListener listener = new DiscoveryListener() {
        @Override
        public void onDeviceFound(BluetoothDevice device) {
            events.add("found " + device.getAddress());
        }

        @Override
        public void onDiscoveryStarted(boolean started) {
            events.add("started " + started);
        }

        @Override
        public void onDiscoveryFinished(List<BluetoothDevice> devices) {
            events.add("finished " + devices.size());
        }
    };

    @Test
    public void aRunningDiscoveryKeepsItsListAndReportsEachDeviceOnce() {
        // The second startDiscovery during a running discovery must neither report started again
        // nor clear the list. The repeated address is not reported again, so the events end with
        // one found and finished 1.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("AA:00:00:00:00:01");
        manager.startDiscovery(listener);
        manager.onDeviceFound(device);
        manager.startDiscovery(listener);
        manager.onDeviceFound(ShadowBluetoothDevice.newInstance("AA:00:00:00:00:01"));
        manager.reportDevices();
        assertEquals(List.of("started true", "found AA:00:00:00:00:01", "finished 1"), events);
    }

    @Test
    public void onlyOnAndOffReachTheStateListener() {
        BluetoothStateListener state = enabled -> events.add("on " + enabled);
        ReflectionHelpers.setField(manager, "stateListener", state);
        // The transitional TURNING_ON and TURNING_OFF states are filtered out; ON arrives as true
        // and OFF as false.
        manager.onAdapterStateChanged(BluetoothAdapter.STATE_TURNING_ON);
        manager.onAdapterStateChanged(BluetoothAdapter.STATE_ON);
        manager.onAdapterStateChanged(BluetoothAdapter.STATE_TURNING_OFF);
        manager.onAdapterStateChanged(BluetoothAdapter.STATE_OFF);
        assertEquals(List.of("on true", "on false"), events);
        // Reset so the singleton does not call into this test's list from a later test.
        ReflectionHelpers.setField(manager, "stateListener", null);
    }
}
