/*
 * Binds BluetoothDevice items to item_bluetooth_device rows. The type given at construction
 * decides the qib label for every row.
 */
package tai.wifi.sundry.adapter;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.internet.key.manager.R;

/**
 * Bluetooth devices, a row each: name, address and the qib connect button. Type 0 lists paired
 * devices, type 1 the ones a scan finds.
 */
public class BluetoothDeviceAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime; an adapter serves one list only.
     */
    private final int type;

    public BluetoothDeviceAdapter(int type) {
        super(R.layout.item_bluetooth_device);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BluetoothDevice device) {
        String name = device.getName();
        // A null or empty device name shows a fixed placeholder label. Type 0 gets the first
        // label, and any other type value gets the second, so 2 behaves like 1.
        holder.setText(R.id.tv_name, TextUtils.isEmpty(name) ? "未知设备" : name)
                .setText(R.id.tv_address, device.getAddress())
                .setText(R.id.qib, type == 0 ? "连接" : "配对连接");
    }
}
