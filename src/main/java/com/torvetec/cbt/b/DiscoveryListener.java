/*
 * Bundles three callbacks, so an implementer handles the start, each found device and the final
 * list.
 */
package com.torvetec.cbt.b;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * A discovery's progress: each new device, the start (with the adapter's answer), and the end.
 */
public interface DiscoveryListener {
    void onDeviceFound(BluetoothDevice device);

    void onDiscoveryStarted(boolean started);

    void onDiscoveryFinished(List<BluetoothDevice> devices);
}
