/*
 * A network check screen. Pressing btnTest asks for fine location permission, then triggers a WiFi
 * scan and spins three icons, which turn into check marks in sequence; after the last one a toast
 * is shown and the screen closes. initViews creates the WiFi manager and registers this activity
 * for change, connection and state callbacks. Scan triggering and those callbacks share that one
 * manager instance.
 */
package tai.wifi.sundry.activty;

import android.Manifest;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hacknife.wifimanager.IWifi;
import com.hacknife.wifimanager.IWifiManager;
import com.hacknife.wifimanager.OnWifiChangeListener;
import com.hacknife.wifimanager.OnWifiConnectListener;
import com.hacknife.wifimanager.OnWifiStateChangeListener;
import com.hacknife.wifimanager.State;
import com.hacknife.wifimanager.WifiManager;
import com.internet.key.manager.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pickmedialib.util.PermissionUtils;

import java.util.List;

import tai.wifi.sundry.ad.AdActivity;

/**
 * Network check screen that registers itself with wifiManager through the OnWifiChangeListener,
 * OnWifiConnectListener and OnWifiStateChangeListener callbacks. Only onWifiChanged() acts, filling
 * tv1 to tv3 from the connected access point.
 */
public class WlqdActivity extends AdActivity implements OnWifiChangeListener, OnWifiConnectListener, OnWifiStateChangeListener {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.btnTest)
    QMUIAlphaImageButton btnTest;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Created in initViews. stopScan dereferences it, so no click path may run before initViews.
     */
    private IWifiManager wifiManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wlqd;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setTitle("网络诊断");
        wifiManager = WifiManager.create(this);
        wifiManager.setOnWifiChangeListener(this);
        wifiManager.setOnWifiConnectListener(this);
        wifiManager.setOnWifiStateChangeListener(this);
        // This listener is set in code, and the ButterKnife binding also attaches a click listener
        // that calls startTest. A view holds only one OnClickListener, so whichever is set last
        // handles taps.
        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runTest();
            }
        });
        showBannerAd(bannerView,findViewById(R.id.bannerView2));
    }

    /**
     * Only triggers a scan, without the permission request or the animation.
     */
    @OnClick(R.id.btnTest)
    public void startTest(View v) {
        stopScan();
    }


    private void runTest() {
        // Posting to the top bar defers the permission request to a later pass of the main
        // thread's message queue instead of running it inside the click.
        topBar.post(() -> {
            requestPermissionAndTest();
        });
    }

    private void startRotateAnimation() {
        // One Animation object is shared by all three icons, so they rotate in step.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        iv1.startAnimation(animation);
        iv2.startAnimation(animation);
        iv3.startAnimation(animation);
        iv1.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.VISIBLE);
        iv3.setVisibility(View.VISIBLE);
        iv1.setBackgroundResource(R.mipmap.zhuanquan);
        iv2.setBackgroundResource(R.mipmap.zhuanquan);
        iv3.setBackgroundResource(R.mipmap.zhuanquan);

        // All three delays count from this call and are posted on iv1's queue. For a press at time
        // t, the icons become check marks at t+5 s, t+6 s and t+7 s, and the last step also
        // finishes the activity.
        iv1.postDelayed(this::markFirstChecked, 5000);
        iv1.postDelayed(this::markSecondChecked, 6000);
        iv1.postDelayed(this::markThirdChecked, 7000);
    }

    private void stopScan() {
        // Scans only when WiFi is reported open. Otherwise no scan happens, but the animation
        // still runs.
        if (wifiManager.isOpened()) {
            wifiManager.scanWifi();
        }
    }


    private void requestPermissionAndTest() {
        PermissionUtils.request(activity,"用于WiFi信息获取", new PermissionUtils.Callback() {
            @Override
            public void onDenied() {
                // On denial nothing else runs: there is no scan or animation, and the button stays
                // enabled.
                Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onGranted() {
                // Disabling the button blocks a second run while the three delayed checks are
                // pending. markThirdChecked enables it again.
                btnTest.setEnabled(false);
                stopScan();
                startRotateAnimation();
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);

    }

    private void markFirstChecked() {
        iv1.clearAnimation();
        iv1.setBackgroundResource(R.mipmap.gou);
    }

    private void markSecondChecked() {
        iv2.clearAnimation();
        iv2.setBackgroundResource(R.mipmap.gou);
    }

    private void markThirdChecked() {
        iv3.clearAnimation();
        iv3.setBackgroundResource(R.mipmap.gou);
        Toast.makeText(context, "恭喜，您的网络很安全", Toast.LENGTH_SHORT).show();
        btnTest.setEnabled(true);
        // Closes the screen 7 seconds after a granted test, so the tv1 to tv3 values stay visible
        // only until then.
        finish();
    }

    @Override
    public void onConnectChanged(boolean enable) {

    }

    @Override
    public void onWifiChanged(List<IWifi> aps) {
        // A null or empty list leaves the text views unchanged. If several entries report being
        // connected, each overwrites the previous one, so the last in the list wins.
        if (aps != null && aps.size() > 0) {
            for (IWifi r : aps) {
                if (r.isConnected()) {
                    tv1.setText(r.name());
                    tv2.setText(r.ip());
                    tv3.setText(r.encryption());
                }
            }
        }
    }

    @Override
    public void onStateChanged(State info) {

    }
}
