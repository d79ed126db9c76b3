/*
 * Picks one of two reports from the type extra and writes it once into a single text view; nothing
 * updates it while the screen stays open. Any type other than TYPE_MOBILE, a missing extra
 * included, shows the Wi-Fi report.
 */
package tai.wifi.sundry.activty;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.widget.TextView;

import com.internet.key.manager.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.wifi.sundry.ad.AdActivity;

/**
 * A network's state, read from the system when the screen opens: type 2 the Wi-Fi connection, type 3
 * the mobile network.
 */
public class NetUtilActivity extends AdActivity {
    public static final int TYPE_WIFI = 2;
    public static final int TYPE_MOBILE = 3;

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, NetUtilActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_util;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        TextView info = findViewById(R.id.tv_net_info);
        if (getIntent().getIntExtra("type", TYPE_WIFI) == TYPE_MOBILE) {
            topBar.setTitle("移动网络");
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A device without a mobile network gets null, which shows as not connected with type
            // none.
            boolean connected = mobile != null && mobile.isConnected();
            info.setText("状态：" + (connected ? "已连接" : "未连接")
                    + "\n网络类型：" + (mobile == null ? "无" : mobile.getSubtypeName()));
        } else {
            topBar.setTitle("WiFi信息");
            WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            WifiInfo connection = wifi.getConnectionInfo();
            // A readable SSID comes wrapped in quotes, which are stripped, so "Home" becomes Home.
            // formatIpAddress turns the int address into dotted form. calculateSignalLevel with 5
            // levels returns 0 to 4, hence the /4 in the text.
            info.setText("名称：" + connection.getSSID().replace("\"", "")
                    + "\nIP地址：" + Formatter.formatIpAddress(connection.getIpAddress())
                    + "\n连接速度：" + connection.getLinkSpeed() + "Mbps"
                    + "\n信号强度：" + WifiManager.calculateSignalLevel(connection.getRssi(), 5) + "/4");
        }
    }
}
