package tai.wifi.sundry.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.internet.key.manager.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Every id bound here must exist in activity_share_app. unbind leaves all fields set.
 */
public class ShareAppActivity_ViewBinding implements Unbinder {
    @UiThread
    public ShareAppActivity_ViewBinding(ShareAppActivity target, View source) {
        // This layout uses the id R.id.topBar, unlike the R.id.topbar used by the other screens.
        // Renaming it in activity_share_app means changing this line too.
        target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.icon = c.c(source, R.id.icon, "field 'icon'", QMUIRadiusImageView2.class);
        target.appName = c.c(source, R.id.appName, "field 'appName'", TextView.class);
        target.packageName = c.c(source, R.id.packageName, "field 'packageName'", TextView.class);
        target.apkPath = c.c(source, R.id.apkPath, "field 'apkPath'", TextView.class);
        target.appSize = c.c(source, R.id.appSize, "field 'appSize'", TextView.class);
        target.bannerView2 = c.c(source, R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
