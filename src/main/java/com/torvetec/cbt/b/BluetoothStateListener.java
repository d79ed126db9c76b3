/*
 * Has one method, so a lambda can implement it.
 */
package com.torvetec.cbt.b;

/**
 * Bluetooth turned on (true) or off (false).
 */
public interface BluetoothStateListener {
    void onStateChanged(boolean enabled);
}
