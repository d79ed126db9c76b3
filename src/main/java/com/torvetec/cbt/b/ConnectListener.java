/*
 * onConnectFailed gets the exception ConnectHelper caught while creating or connecting the socket.
 */
package com.torvetec.cbt.b;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

/**
 * The outcome of a connect, on the main thread.
 */
public interface ConnectListener {
    void onConnectFailed(Throwable throwable);

    void onConnected(BluetoothSocket socket, BluetoothDevice device);
}
