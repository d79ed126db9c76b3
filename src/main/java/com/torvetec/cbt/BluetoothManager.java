/*
 * A process-wide Bluetooth facade. init stores the Application, takes the default adapter and
 * hands itself to a BluetoothReceiver as its BluetoothCallback. Public calls record a listener and
 * then act on the adapter, and the callback methods forward events to the last listener recorded.
 * init must run first; until then the adapter is null, so discovery and connect return without
 * doing anything.
 */
package com.torvetec.cbt;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.torvetec.cbt.b.BluetoothCallback;
import com.torvetec.cbt.b.ConnectListener;
import com.torvetec.cbt.b.DiscoveryListener;
import com.torvetec.cbt.b.BluetoothStateListener;
import com.torvetec.cbt.c.BluetoothReceiver;
import com.torvetec.cbt.d.ConnectHelper;
import com.torvetec.cbt.e.BluetoothSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 蓝牙管理器
 */
public class BluetoothManager implements BluetoothCallback {

    /**
     * 定义一个单例辅助类，在第一次使用的时候加载的JVM
     * <p>
     * 当程序第一次访问到 BluetoothManager 的时候是不会初始化定义在内部的 INSTANCE 对象，只有第一次调用
     * getInstance 的时候，SingletonHolder 才会被加载，
     * 这个时候才会去创建INSTANCE 且INSTANCE 只会被初始化一次，并且由于SingletonHolder是私有的，除了getInstance()之外没有办法访问它
     */
    public static BluetoothManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final BluetoothManager INSTANCE = new BluetoothManager();
    }

    private Application application;

    /**
     * 初始化
     */
    public BluetoothManager init(Application application) {
        // Only the first call with a non-null Application takes effect. Later calls, even with a
        // different Application, are ignored and simply return this.
        if (this.application == null && application != null) {
            this.application = application;
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            new BluetoothReceiver(this.application, this);
        }
        return this;
    }

    /**
     * 返回初始化时传入的 Application
     */
    public Context getContext() {
        return application;

    }

    /**
     * Holds the devices reported during the current discovery. It is cleared at each new start and
     * used to reject repeats.
     */
    private List<BluetoothDevice> foundDevices = new ArrayList<>();
    private BluetoothAdapter bluetoothAdapter;
    private DiscoveryListener discoveryListener;
    private ConnectListener connectListener;
    private BluetoothStateListener stateListener;

    /**
     * 已开启返回true，未开启返回false
     */
    public boolean isBluetoothEnabled() {
        return bluetoothAdapter.isEnabled();
    }

    /**
     * 每次开始搜索前，先进行清空列表
     */
    public void startDiscovery(DiscoveryListener discoveryListener) {
        this.discoveryListener = discoveryListener;
        if (bluetoothAdapter == null) {
            return;
        }
        // If a discovery is already running, the list is kept and onDiscoveryStarted is not
        // called. Otherwise the listener receives the boolean that startDiscovery returned.
        if (!bluetoothAdapter.isDiscovering()) {
            foundDevices.clear();
            discoveryListener.onDiscoveryStarted(bluetoothAdapter.startDiscovery());
        }
    }

    /**
     * 开始连接设备
     */
    public void startConnect(BluetoothDevice device, ConnectListener listener) {
        this.connectListener = listener;
        if (bluetoothAdapter == null) {
            return;
        }
        // Connection work is delegated to the shared ConnectHelper. The listener is also kept here
        // so that connectDevice can report the socket later.
        ConnectHelper.getInstance().connect(bluetoothAdapter, device, listener);
    }

    public BluetoothManager setDiscoverable(boolean isDiscoverable) {
        BluetoothSettings.Config settings = BluetoothSettings.getConfig();
        settings.setEnabled(isDiscoverable);
        settings.setVisible(isDiscoverable);
        return this;
    }

    /**
     * 获取已配对的设备
     */
    public List<BluetoothDevice> getBondedDevices() {
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        return new ArrayList<>(bondedDevices);
    }


    @Override
    public void onDeviceFound(BluetoothDevice device) {
        if (discoveryListener == null) {
            return;
        }
        // This is a linear scan by MAC address. A device seen again in the same discovery is
        // reported only once, and only its first BluetoothDevice object is stored.
        for (int i = 0; i < foundDevices.size(); i++) {
            if (device.getAddress().equals(foundDevices.get(i).getAddress())) {
                return;
            }
        }
        discoveryListener.onDeviceFound(device);
        foundDevices.add(device);
    }

    @Override
    public void reportDevices() {
        if (discoveryListener == null) {
            return;
        }
        // Passes the internal list itself, which the next startDiscovery clears.
        discoveryListener.onDiscoveryFinished(foundDevices);
    }

    @Override
    public void onAdapterStateChanged(int newState) {
        if (stateListener == null) {
            return;
        }
        // Only the final ON and OFF states are forwarded; intermediate states such as turning on
        // are ignored.
        if (newState == BluetoothAdapter.STATE_ON) {
            stateListener.onStateChanged(true);
        } else if (newState == BluetoothAdapter.STATE_OFF) {
            stateListener.onStateChanged(false);
        }
    }

    @Override
    public void connectDevice(BluetoothDevice device) {
        if (connectListener == null) {
            return;
        }
        // Marks the helper as connected before the listener receives the helper's socket and the
        // device.
        ConnectHelper.getInstance().connected = true;
        connectListener.onConnected(ConnectHelper.getInstance().getSocket(), device);
    }

}
