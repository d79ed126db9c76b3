/*
 * Bluetooth screen with two tabs, one listing bonded devices and one listing devices found by a
 * scan, each backed by its own adapter on the same RecyclerView. Tapping a row's qib button stores
 * that device in selectedDevice and shows an ad. When the ad closes, onAdClosed connects to the
 * stored device and clears it. selectedDevice is the state that links the click listeners, the ad
 * callback and connectDevice.
 */
package tai.wifi.sundry.activty;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.internet.key.manager.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.torvetec.cbt.BluetoothManager;
import com.torvetec.cbt.b.ConnectListener;
import com.torvetec.cbt.b.DiscoveryListener;

import java.util.List;

import tai.wifi.sundry.ad.AdActivity;
import tai.wifi.sundry.adapter.BluetoothDeviceAdapter;

/**
 * 蓝牙设备列表与连接
 */

public class LyActivity extends AdActivity {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.qibback)
    QMUIAlphaImageButton qibback;
    @BindView(R.id.tabbg)
    ImageView tabbg;

    /**
     * Device whose row button was tapped; it is held until the ad closes and then consumed by
     * onAdClosed.
     */
    BluetoothDevice selectedDevice = null;
    BluetoothDeviceAdapter pairedAdapter;
    BluetoothDeviceAdapter scanAdapter;

    /**
     * Connects to selectedDevice through BluetoothManager behind a loading indicator; success and
     * failure both show a toast and hide the indicator.
     */
    private void connectDevice() {
        showLoading("连接中");
        BluetoothManager.getInstance().startConnect(selectedDevice, new ConnectListener() {
            @Override
            public void onConnectFailed(Throwable throwable) {
                Toast.makeText(activity, "连接失败：" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                hideLoading();
            }

            @Override
            public void onConnected(BluetoothSocket socket, BluetoothDevice connectDevice) {
                Toast.makeText(activity, "连接成功！", Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        });
    }

    /**
     * Switches to and refills the paired list only when Bluetooth is on. Otherwise the current
     * adapter stays on screen.
     */
    private void showPairedDevices() {
        if (BluetoothManager.getInstance().isBluetoothEnabled()) {
            rv.setAdapter(pairedAdapter);
            pairedAdapter.setList(BluetoothManager.getInstance().getBondedDevices());
        }
    }

    /**
     * The list switches to the scan adapter before scanning so found devices appear as they
     * arrive. Devices with a null or empty name are dropped. A discovery that starts empties the
     * list.
     */
    private void startScan() {
        rv.setAdapter(scanAdapter);
        BluetoothManager.getInstance().startDiscovery(new DiscoveryListener() {
            @Override
            public void onDeviceFound(BluetoothDevice bluetoothDevice) {
                if (!TextUtils.isEmpty(bluetoothDevice.getName())) {
                    scanAdapter.addData(bluetoothDevice);
                }
            }

            @Override
            public void onDiscoveryStarted(boolean bool) {
                // Clearing on the start callback rather than before startDiscovery means devices
                // from an earlier scan stay listed until the new scan reports that it started.
                scanAdapter.setList(null);
                Toast.makeText(context, "开始搜索", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onDiscoveryFinished(List<BluetoothDevice> list) {

            }
        });

    }

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, LyActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ly;
    }

    @Override
    protected void initData() {
        // Only a toast warns when Bluetooth is off. Setup continues, and the paired list stays
        // empty because showPairedDevices fills it only when Bluetooth is enabled.
        if (!BluetoothManager.getInstance().isBluetoothEnabled()) {
            Toast.makeText(context, "请先打开蓝牙", Toast.LENGTH_SHORT).show();
        }
        pairedAdapter = new BluetoothDeviceAdapter(0);
        scanAdapter = new BluetoothDeviceAdapter(1);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(pairedAdapter);
        showPairedDevices();
        // Only the qib child view selects a device, not the whole row. Both adapters handle taps
        // the same way: remember the device, then show an ad.
        pairedAdapter.addChildClickViewIds(R.id.qib);
        pairedAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                selectedDevice = pairedAdapter.getItem(position);
                showAd();
            }
        });
        scanAdapter.addChildClickViewIds(R.id.qib);
        scanAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                selectedDevice = scanAdapter.getItem(position);
                showAd();
            }
        });
    }

    @OnClick({R.id.qibback, R.id.tv1, R.id.tv2})
    public void onClick(View v) {
        // The tapped tab takes the active text colour and its indicator image, and the other tab
        // gets the inactive colour with its indicator hidden.
        switch (v.getId()) {
            case R.id.qibback:
                finish();
                break;
            case R.id.tv1:
                tv1.setTextColor(Color.parseColor("#0287F1"));
                tv2.setTextColor(Color.parseColor("#939393"));
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                showPairedDevices();
                break;
            case R.id.tv2:
                tv2.setTextColor(Color.parseColor("#0287F1"));
                tv1.setTextColor(Color.parseColor("#939393"));
                iv2.setVisibility(View.VISIBLE);
                iv1.setVisibility(View.GONE);
                startScan();
                break;
        }
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Posted to the back button so the connection starts on the UI thread after the ad close
        // callback. Clearing selectedDevice afterwards means a later ad close with no new tap
        // connects nothing.
        qibback.post(new Runnable() {
            @Override
            public void run() {
                if (selectedDevice != null) {
                    connectDevice();
                }
                selectedDevice = null; // 重置选中的设备
            }
        });
    }


}
