/*
 * Subscribes itself in its constructor, so creating one is enough to start receiving. Registering
 * with the Application ties the registration to the process rather than to an activity. onReceive
 * runs on the main thread and turns each action into exactly one BluetoothCallback call.
 */
package com.torvetec.cbt.c;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torvetec.cbt.b.BluetoothCallback;

/**
 * Registers for the adapter's device-found, discovery-finished and state broadcasts and passes them
 * to the callback.
 */
public class BluetoothReceiver extends BroadcastReceiver {
    private final BluetoothCallback callback;

    public BluetoothReceiver(Application application, BluetoothCallback callback) {
        this.callback = callback;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        application.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // A broadcast without the device extra is dropped rather than passed on as null.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                callback.onDeviceFound(device);
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            callback.reportDevices();
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // ERROR is passed when the broadcast carries no state, so the callback must accept
            // values beyond the adapter's on, off and transition states.
            callback.onAdapterStateChanged(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
        }
    }
}
