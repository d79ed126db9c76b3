/*
 * Connects SettingFragment's bound fields and its viewClick() handler to the inflated layout.
 * topBar and qib_user_notice are found, cast and stored on target. qib_user_notice and the
 * feedback, policy, layoutPrivacy and layoutAbout views get debounced listeners. All five
 * listeners forward to viewClick(), which tells them apart by view id.
 */
package tai.wifi.sundry.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.internet.key.manager.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        View view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // These four views are looked up only to attach listeners and are never stored as fields.
        // findRequiredView still throws if any of them is missing from the layout.
        View view1 = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.layoutAbout, "method 'viewClick'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    /**
     * Nothing is released here; target keeps its fields and the listeners stay attached.
     */
    @Override
    public void unbind() {
    }
}
