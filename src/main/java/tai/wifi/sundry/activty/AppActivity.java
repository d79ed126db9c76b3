/*
 * Lists the installed apps and puts the ad between a tap and the detail screen. The click listener
 * parks the tapped app in selectedApp. onAdClosed reads it to start ShareAppActivity and then
 * clears it.
 */
package tai.wifi.sundry.activty;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.internet.key.manager.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.wifi.sundry.ad.AdActivity;
import tai.wifi.sundry.adapter.AppAdapter;
import tai.wifi.sundry.helper.AppInfoHelper;
import wifi.sundry.entity.AppInfo;

/**
 * The installed apps from the launcher, each with its icon and name. A tap shows the ad, then the
 * app's detail screen.
 */
public class AppActivity extends AdActivity {
    private AppInfo selectedApp;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AppActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("应用管理");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        AppAdapter adapter = new AppAdapter();
        RecyclerView list = findViewById(R.id.rv_apps);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The list is filled once here, so apps installed later appear only after the screen is
        // reopened.
        adapter.setList(AppInfoHelper.getThirdPartyApps(this));
        adapter.setOnItemClickListener((a, view, position) -> {
            selectedApp = adapter.getItem(position);
            showAd();
        });
    }

    @Override
    protected void onAdClosed() {
        // An ad closed without a tap before it finds no app and starts nothing.
        if (selectedApp == null) {
            return;
        }
        // The path extra carries the package name, not a file path; apkPath carries getSourceDir.
        startActivity(new Intent(this, ShareAppActivity.class)
                .putExtra("icon", selectedApp.getIcon())
                .putExtra("name", selectedApp.getName())
                .putExtra("path", selectedApp.getPackageName())
                .putExtra("apkPath", selectedApp.getSourceDir()));
        selectedApp = null;
    }
}
