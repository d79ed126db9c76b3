/*
 * Butter Knife binder for CheckFileActivity: the constructor finds the top bar, list and banner
 * container in the given root view and assigns them to the activity's fields.
 * findRequiredViewAsType throws when an id is missing or has another view type, so the layout must
 * contain all three.
 */
package tai.wifi.sundry.activty;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.internet.key.manager.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CheckFileActivity_ViewBinding implements Unbinder {
    @UiThread
    public CheckFileActivity_ViewBinding(CheckFileActivity checkFileActivity, View view) {
        checkFileActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        checkFileActivity.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        checkFileActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
    }
}
