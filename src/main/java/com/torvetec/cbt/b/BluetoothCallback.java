/*
 * BluetoothReceiver calls the first three from broadcasts; connectDevice is posted to the main
 * thread after ConnectHelper connects.
 */
package com.torvetec.cbt.b;

import android.bluetooth.BluetoothDevice;

/**
 * What the Bluetooth broadcasts and the connect helper report to the manager.
 */
public interface BluetoothCallback {
    void onDeviceFound(BluetoothDevice device);

    /** Discovery finished. */
    void reportDevices();

    /**
     * Gets BluetoothAdapter.ERROR when the broadcast lacks a state.
     */
    void onAdapterStateChanged(int newState);

    /** The connect helper's socket is connected to this device. */
    void connectDevice(BluetoothDevice device);
}
