/*
 * Wires WlqdActivity's views from the inflated layout. Each findRequiredViewAsType or
 * findRequiredView call throws if its id is missing, and castView throws if btnTest is not a
 * QMUIAlphaImageButton. btnTest gets both its field and a click handler that forwards to
 * startTest.
 */
package tai.wifi.sundry.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.internet.key.manager.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class WlqdActivity_ViewBinding implements Unbinder {
    @UiThread
    public WlqdActivity_ViewBinding(WlqdActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);

        // The button is looked up once as a plain View, so the same instance is cast into the
        // field and given the click listener.
        View view = Utils.findRequiredView(source, R.id.btnTest, "field 'btnTest' and method 'startTest'");
        target.btnTest = Utils.castView(view, R.id.btnTest, "field 'btnTest'", QMUIAlphaImageButton.class);
        // DebouncingOnClickListener ignores further clicks until its re-enable has been posted
        // back on the main thread, so a rapid double tap calls startTest once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.startTest(p);
            }
        });
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * unbind is empty, so the field references and the click listener remain after it is called.
     */
    @Override
    public void unbind() {
    }
}
