/*
 * Registers a receiver for the battery broadcast in initViews and removes it in onDestroy. Each
 * broadcast goes through show, which redraws the gauge and the texts from the intent's extras.
 */
package tai.wifi.sundry.activty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.widget.TextView;

import com.internet.key.manager.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.wifi.sundry.ad.AdActivity;
import tai.wifi.sundry.view.ProgressView;

/**
 * The battery, from the system's battery broadcast: level, charging, temperature and voltage.
 */
public class PowerActivity extends AdActivity {
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            show(intent);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("电池信息");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // The battery broadcast is sticky, so this registration delivers the current state at
        // once, and the screen fills without waiting for a change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Temperature arrives in tenths of a degree, so 312 is shown as 31.2℃.
     */
    private void show(Intent battery) {
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Level 57 of scale 100 gives 57, and level 3 of scale 4 gives 75. A scale of 0 shows 0
        // instead of dividing by zero.
        int percent = scale > 0 ? level * 100 / scale : 0;
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // A full battery also counts as charging.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        ((ProgressView) findViewById(R.id.pv_battery)).setProgress(percent);
        ((TextView) findViewById(R.id.tv_percent)).setText(percent + "%");
        ((TextView) findViewById(R.id.tv_battery_info)).setText((charging ? "正在充电" : "未充电")
                + "\n温度：" + battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f + "℃"
                + "\n电压：" + battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + "mV");
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initViews, so no broadcast reaches the receiver after the
        // activity is destroyed.
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }
}
