/*
 * One shared instance opens each socket on a fresh thread, because BluetoothSocket.connect blocks.
 * The connected socket is stored before connectDevice is posted, so the manager can read it
 * through getSocket when told. The fields are volatile because the worker thread writes them and
 * the main thread reads them.
 */
package com.torvetec.cbt.d;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import com.torvetec.cbt.BluetoothManager;
import com.torvetec.cbt.b.ConnectListener;

import java.io.IOException;
import java.util.UUID;

/**
 * Opens an RFCOMM (serial port profile) socket to a device, off the main thread. Success goes
 * through BluetoothManager's connectDevice; failure goes to the listener; both on the main thread.
 */
public class ConnectHelper {
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final ConnectHelper INSTANCE = new ConnectHelper();

    public volatile boolean connected;
    private volatile BluetoothSocket socket;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ConnectHelper getInstance() {
        return INSTANCE;
    }

    public BluetoothSocket getSocket() {
        return socket;
    }

    public void connect(BluetoothAdapter adapter, BluetoothDevice device, ConnectListener listener) {
        connected = false;
        new Thread(() -> {
            BluetoothSocket opened = null;
            try {
                // Discovery in progress slows connecting, so it is stopped first.
                adapter.cancelDiscovery();
                opened = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
                opened.connect();
                socket = opened;
                main.post(() -> BluetoothManager.getInstance().connectDevice(device));
            } catch (IOException | RuntimeException e) {
                // A socket that was created but failed to connect is closed here. The socket field
                // keeps whatever it held before.
                if (opened != null) {
                    try {
                        opened.close();
                    } catch (IOException ignored) {
                        // The socket failed already; closing it is best effort.
                    }
                }
                main.post(() -> listener.onConnectFailed(e));
            }
        }, "bluetooth-connect").start();
    }
}
