/*
 * Displays details of one app passed in through intent extras: an icon bitmap, a name and a path.
 * A top-bar share button hands the "apkPath" extra to FileUtils.shareFile. The two banner
 * containers are passed to showBannerAd from AdActivity.
 */
package tai.wifi.sundry.activty;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.internet.key.manager.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.wifi.sundry.helper.FileUtils;
import tai.wifi.sundry.ad.AdActivity;

public class ShareAppActivity extends AdActivity {
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.icon)
    QMUIRadiusImageView2 icon;
    @BindView(R.id.appName)
    TextView appName;
    @BindView(R.id.packageName)
    TextView packageName;
    @BindView(R.id.apkPath)
    TextView apkPath;
    @BindView(R.id.appSize)
    TextView appSize;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_app;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void initViews() {
        topBar.setTitle("APP详情");
        // Any extra may be absent. A null bitmap leaves Glide showing the launcher-icon
        // placeholder.
        Bitmap bitmap = getIntent().getParcelableExtra("icon");
        String name = getIntent().getStringExtra("name");
        String path = getIntent().getStringExtra("path");
        // This local String shadows the apkPath TextView field for the rest of initViews, so the
        // share lambda captures the string extra, not the view.
        String apkPath = getIntent().getStringExtra("apkPath");
        topBar.addRightTextButton("分享", R.id.topbar_right_btn).setOnClickListener(v -> shareApp(apkPath, v));
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
            Glide.with(context)
                    .load(bitmap)
                    .placeholder(R.mipmap.launcher_icon)
                    .into(icon);
            appName.setText(name);
            // The "path" extra is what appears in the packageName view.
            packageName.setText(path);
        showBannerAd(bannerView, findViewById(R.id.bannerView2));
    }


    private void shareApp(String path, View v) {
        FileUtils.shareFile(context, path);
    }

    private void onBackClick(View view) {
        finish();
    }
}
