/*
 * Assigns each of ShareAppActivity's eight view fields from the inflated layout by id.
 * findRequiredViewAsType throws when an id is absent or the view is not of the requested class,
 * and its message names the field. The top bar is looked up under R.id.topBar, while
 * PrivacyActivity and SimplePlayer use R.id.topbar, so each layout must use the spelling its
 * binding expects. unbind is empty and leaves every reference in place.
 */
package tai.wifi.sundry.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.internet.key.manager.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ShareAppActivity_ViewBinding implements Unbinder {
    @UiThread
    public ShareAppActivity_ViewBinding(ShareAppActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", QMUIRadiusImageView2.class);
        target.appName = Utils.findRequiredViewAsType(source, R.id.appName, "field 'appName'", TextView.class);
        target.packageName = Utils.findRequiredViewAsType(source, R.id.packageName, "field 'packageName'", TextView.class);
        target.apkPath = Utils.findRequiredViewAsType(source, R.id.apkPath, "field 'apkPath'", TextView.class);
        target.appSize = Utils.findRequiredViewAsType(source, R.id.appSize, "field 'appSize'", TextView.class);
        target.bannerView2 = Utils.findRequiredViewAsType(source, R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
