/*
 * Drives a home screen that lists scanned Wi-Fi networks and holds a row of tool buttons, most of
 * which show an ad before opening another screen. initData() builds the RecyclerView adapter and
 * registers this fragment as a Wi-Fi listener through initWifiManager(). It then either leaves an
 * empty list or asks for location permission. The callbacks onWifiChanged() and onStateChanged()
 * fill the adapter and switch between the list and wifiCloseView. Tool buttons, the empty view and
 * the Wi-Fi menu write the shared action field and call showAd(), and onAdClosed() reads action
 * later to pick the destination.
 */
package tai.wifi.sundry.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hacknife.wifimanager.IWifi;
import com.hacknife.wifimanager.IWifiManager;
import com.hacknife.wifimanager.OnWifiChangeListener;
import com.hacknife.wifimanager.OnWifiConnectListener;
import com.hacknife.wifimanager.OnWifiStateChangeListener;
import com.hacknife.wifimanager.WifiManager;
import com.internet.key.manager.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.melrivel.pickmedialib.util.PermissionUtils;

import permission.check.util.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import tai.wifi.sundry.helper.AssetHelper;
import tai.wifi.sundry.activty.AppActivity;
import tai.wifi.sundry.activty.ArticleDetailActivity;
import tai.wifi.sundry.activty.LyActivity;
import tai.wifi.sundry.activty.NetUtilActivity;
import tai.wifi.sundry.activty.OrcActivity;
import tai.wifi.sundry.activty.PhotographActivity;
import tai.wifi.sundry.activty.PowerActivity;
import tai.wifi.sundry.ad.AdFragment;
import tai.wifi.sundry.adapter.HomeAdapter;
import wifi.sundry.entity.WifiArticle;

/**
 * Implements the three wifimanager listener interfaces so that initWifiManager() can pass this one
 * object for scan lists, connect results and on/off state.
 */
public class HomeFrament extends AdFragment implements OnWifiChangeListener, OnWifiConnectListener, OnWifiStateChangeListener {

    @BindView(R.id.rv1)
    RecyclerView list;

    /**
     * Holds the list from the latest onWifiChanged() call exactly as passed in, including null or
     * empty lists.
     */
    List<IWifi> wifiList;
    /**
     * Set in onWifiChanged() to the scan entry that reports isConnected(). If several entries do,
     * the last one wins, and the field is not cleared when no entry is connected.
     */
    private IWifi connectedWifi;
    ConnectivityManager connectivityManager;
    /**
     * Both NetworkInfo fields are overwritten on each run of refreshTask.
     */
    NetworkInfo mobileNetworkInfo;
    NetworkInfo wifiNetworkInfo;
    int refreshInterval = 1000; // 刷新间隔，单位为毫秒

    private HomeAdapter adapter;
    private IWifiManager wifiManager;
    /**
     * Code read by onAdClosed(): 0 or 2 OrcActivity, 1 the photo-translation camera, 3 and 4 NetUtilActivity
     * with 2 and 3, 5 AppActivity, 6 LyActivity, 7 permission prompt, 8 PowerActivity, 9
     * ArticleDetailActivity. Set it before every showAd(), or the previous code is used again.
     */
    private int action;
    /**
     * The network picked in the Wi-Fi menu, stored together with action before the ad is shown.
     */
    private IWifi selectedWifi;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment. handleMessage adds
     * nothing of its own; the handler serves only to schedule refreshTask.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.qib4)
    QMUIAlphaImageButton qib4;
    @BindView(R.id.wifiCloseView)
    View wifiCloseView;
    private WifiArticle article;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.qibyy4)
    QMUIAlphaImageButton qibyy4;
    @BindView(R.id.qibyy6)
    QMUIAlphaImageButton qibyy6;
    @BindView(R.id.qibyy5)
    QMUIAlphaImageButton qibyy5;
    @BindView(R.id.qibyy2)
    QMUIAlphaImageButton qibyy2;
    /**
     * Re-posts itself at the end of every run, so once started it repeats every refreshInterval ms
     * (1000 ms, about once a second) until it is removed from handler.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // 每隔一段时间执行一次网络状态获取逻辑
            wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            handler.postDelayed(this, refreshInterval);
        }
    };

    /**
     * Passes this fragment to wifiManager. requestLocationPermission() and onStateChanged() both call
     * wifiManager, so this must run before either of them.
     */
    private void initWifiManager() {
        wifiManager = WifiManager.create(getActivity());
        wifiManager.setOnWifiChangeListener(this);
        wifiManager.setOnWifiConnectListener(this);
        wifiManager.setOnWifiStateChangeListener(this);
    }

    private void initPlaceholder() {
    }

    /**
     * Both dialogs get the same tapped entry. showWifiDetails() posts its dialog, so that dialog
     * is built after the options menu below has been shown.
     */
    private void onWifiItemClick(BaseQuickAdapter adapter, View view, int position) {
        IWifi info = this.adapter.getItem(position);
        showWifiDetails(this.adapter.getItem(position));
        showWifiOptions(info);
    }

    /**
     * If denied, the list is hidden and a dialog offers to retry. If granted, wifiManager.isOpened()
     * decides whether the list or wifiCloseView is shown.
     */
    private void requestLocationPermission() {
        PermissionUtils.request(activity,
                "用于获取当前手机wifi信息",
                new PermissionUtils.Callback() {
                    @Override
                    public void onDenied() {
                        list.setVisibility(View.GONE);
                        showLocationDeniedDialog();
                    }

                    @Override
                    public void onGranted() {
                        // Permission alone is not enough: when Wi-Fi is off, no scan starts and
                        // wifiCloseView takes the list's place.
                        if (wifiManager.isOpened()) {
                            Toast.makeText(requireContext(), "正在加载，请稍后", Toast.LENGTH_SHORT).show();
                            // The resulting list comes back through the OnWifiChangeListener that
                            // initWifiManager() registered, which is onWifiChanged().
                            wifiManager.scanWifi();
                            list.setVisibility(View.VISIBLE);
                            wifiCloseView.setVisibility(View.GONE);
                        } else {
                            list.setVisibility(View.GONE);
                            wifiCloseView.setVisibility(View.VISIBLE);
                        }

                    }
                },
                Manifest.permission.ACCESS_FINE_LOCATION
        );
    }

    /**
     * Menu index 0 stores action 1 and any other index stores action 2. Both remember info in
     * selectedWifi and leave the next step to onAdClosed().
     */
    private void showWifiOptions(IWifi info) {
        String[] wifiOptions = new String[]{"连接", "详情"};
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(getActivity());
        builder.addItems(wifiOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == 0) {
                    action = 1;
                    selectedWifi = info;
                    showAd();
                } else {
                    action = 2;
                    selectedWifi = info;
                    showAd();
                }
            }
        });
        builder.show();
    }

    /**
     * The dialog cannot be cancelled, so the user must tap one of its two actions. The retry
     * action calls requestLocationPermission() again, which shows this dialog again if the user
     * denies a second time.
     */
    private void showLocationDeniedDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder.setTitle("提示");
        builder.setCancelable(false);
        builder.setMessage("未获取定位权限，将无法搜索Wi-Fi");
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.addAction("申请定位权限", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int which) {
                dialog.dismiss();
                requestLocationPermission();
            }
        });
        builder.show();
    }

    private void showWifiDetails(IWifi info) {
        // Posting to qib1's queue runs the dialog code on the UI thread after the current event
        // has finished.
        qib1.post(new Runnable() {
            @Override
            public void run() {
                String wifiName = info.name();
                String wifiEncryption = info.encryption();
                String wifiDescription = info.description();
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
                builder.setTitle("详情");
                // The three values are joined exactly as returned, so a null value appears as the
                // text "null".
                builder.setMessage("Wifi名称：" + wifiName + "\n加密类型：" + wifiEncryption + "\nWifi描述：" + wifiDescription);
                builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public void onWifiChanged(List<IWifi> scanResults) {
        //获取到wifi列表
        hideLoading();
        wifiList = scanResults;
        // A null or empty scan only hides the list. The adapter keeps its previous items, and its
        // nowifi empty view stays hidden with the list.
        if (scanResults == null || scanResults.size() == 0) {
            list.setVisibility(View.GONE);
        } else {
            // temp collects the entries that are not connected, but only its size is logged. The
            // adapter below receives the full scanResults, including the connected entry.
            List<IWifi> temp = new ArrayList<>();
            for (IWifi scanResult : scanResults) {
                if (scanResult.isConnected()) {
                    connectedWifi = scanResult;
                } else {
                    temp.add(scanResult);
                }
            }
            adapter.setList(scanResults);
            Log.d("TAG", "temp: " + temp.size());
            list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility depends only on wifiManager.isOpened(); the wifiState argument is not read.
     */
    @Override
    public void onStateChanged(com.hacknife.wifimanager.State wifiState) {
        hideLoading();
        if (wifiManager.isOpened()) {
            list.setVisibility(View.VISIBLE);
            wifiCloseView.setVisibility(View.GONE);
        } else {
            list.setVisibility(View.GONE);
            wifiCloseView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initData() {
        adapter = new HomeAdapter();
        // A GridLayoutManager with one column lays the rows out as a plain vertical list.
        list.setLayoutManager(new GridLayoutManager(getContext(), 1));
        list.setAdapter(adapter);
        // Only taps on the child view R.id.img open the Wi-Fi dialogs; no click listener is set on
        // the row itself.
        adapter.addChildClickViewIds(R.id.img);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onWifiItemClick(adapter, view, position));
        // The nowifi view is the adapter's empty view. Tapping it sets action 7, so the location-permission
        // prompt appears after the ad.
        View view = LayoutInflater.from(activity).inflate(R.layout.nowifi, null);
        adapter.setEmptyView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action = 7;
                showAd();
            }
        });
        initWifiManager();

        // Without the permission, no request is made at startup. The empty list makes the adapter
        // hold its nowifi view for whenever the list becomes visible.
        if (!PermissionHelper.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            adapter.setList(new ArrayList<IWifi>());
        } else {
            requestLocationPermission();
        }
        initPlaceholder();


        // The list starts hidden; onWifiChanged(), onStateChanged() or the granted callback make it
        // visible again.
        list.setVisibility(View.GONE);

        // Tapping the panel's background hides it; qib1 in onClick() toggles it back.
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl.setVisibility(View.GONE);
            }
        });
        // Each panel button hides the panel before setting its action, so the panel is already
        // gone when the ad appears. qibyy2 and the Wi-Fi menu's first entry share action 1.
        qibyy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl.setVisibility(View.GONE);
                action = 1;
                showAd();
            }
        });

        qibyy4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl.setVisibility(View.GONE);
                action = 3;
                showAd();
            }
        });
        qibyy5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl.setVisibility(View.GONE);
                action = 4;
                showAd();
            }
        });
        qibyy6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl.setVisibility(View.GONE);
                action = 5;
                showAd();
            }
        });
    }

    /**
     * Connect results are ignored; nothing in this fragment reacts to success or failure.
     */
    @Override
    public void onConnectChanged(boolean success) {
    }

    @Override
    protected void onAdClosed() {
        // Posting through qib1 runs the navigation on the UI thread's queue, whatever thread calls
        // onAdClosed().
        qib1.post(new Runnable() {
            @Override
            public void run() {
                // Every value from 0 to 9 has a case. Any other value matches none, and nothing
                // opens after the ad.
                switch (action) {
                    case 0:
                    case 2:
                        OrcActivity.start(activity);
                        break;
                    case 7:
                        // Action 7 asks again before requesting, so the permission request starts
                        // only after the user taps the confirm action.
                        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
                        builder.setMessage("搜索wifi需要位置权限，是否去获取位置权限");
                        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int which) {
                                dialog.dismiss();
                                requestLocationPermission();
                            }
                        });
                        builder.show();
                        break;
                    case 1:
                        startActivity(new Intent(activity, PhotographActivity.class).putExtra("TYPE", 1));
                        break;
                    case 9:
                        ArticleDetailActivity.start(activity, article.title, AssetHelper.readAsset(article.contentUrl));
                        break;
                    case 3:
                        NetUtilActivity.start(activity, 2);
                        break;
                    case 4:
                        NetUtilActivity.start(activity, 3);
                        break;
                    case 5:
                        AppActivity.start(activity);
                        break;
                    case 6:
                        LyActivity.start(activity);
                        break;
                    case 8:
                        startActivity(new Intent(activity, PowerActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * qib1 toggles the cl panel with no ad. qib2 and qib4 go through the ad with actions 8 and 3.
     * wifiCloseView opens the Wi-Fi picker directly.
     */
    @OnClick({R.id.qib1, R.id.qib2, R.id.qib4, R.id.wifiCloseView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qib1:
                cl.setVisibility(cl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.qib2:
                action = 8;
                showAd();
                break;
            case R.id.qib4:
                action = 3;
                showAd();
                break;
            case R.id.wifiCloseView:
                Intent intent = new Intent();
                // This is Android's Wi-Fi picker intent action. startActivity throws
                // ActivityNotFoundException if no activity on the device handles it.
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                startActivity(intent);
                break;
        }
    }
}
