/*
 * Wires HomeFrament's @BindView fields and its @OnClick handler to views in the inflated layout.
 * The constructor looks up each id in source, casts the view to the field's type and assigns it to
 * target. qib1, qib2, qib4 and wifiCloseView also get listeners that forward to target.onClick(),
 * which tells them apart by view id. Every id must be present in the layout, because
 * findRequiredView throws when one is missing.
 */
package tai.wifi.sundry.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.internet.key.manager.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class HomeFrament_ViewBinding implements Unbinder {

    @UiThread
    public HomeFrament_ViewBinding(final HomeFrament target, View source) {
        target.list = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'list'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.qib1, "field 'qib1' and method 'onClick'");
        target.qib1 = Utils.castView(view, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
        // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not
        // call onClick() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.qib2, "field 'qib2' and method 'onClick'");
        target.qib2 = Utils.castView(view1, R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.qib4, "field 'qib4' and method 'onClick'");
        target.qib4 = Utils.castView(view2, R.id.qib4, "field 'qib4'", QMUIAlphaImageButton.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // wifiCloseView is a plain View field, so it is assigned without a type cast.
        target.wifiCloseView = Utils.findRequiredView(source, R.id.wifiCloseView, "field 'wifiCloseView' and method 'onClick'");
        target.wifiCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining fields are bound without listeners; their click handling is set up in
        // initData().
        target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
        target.qibyy4 = Utils.findRequiredViewAsType(source, R.id.qibyy4, "field 'qibyy4'", QMUIAlphaImageButton.class);
        target.qibyy6 = Utils.findRequiredViewAsType(source, R.id.qibyy6, "field 'qibyy6'", QMUIAlphaImageButton.class);
        target.qibyy5 = Utils.findRequiredViewAsType(source, R.id.qibyy5, "field 'qibyy5'", QMUIAlphaImageButton.class);
        target.qibyy2 = Utils.findRequiredViewAsType(source, R.id.qibyy2, "field 'qibyy2'", QMUIAlphaImageButton.class);
    }

    /**
     * Nothing is released here; target keeps its fields and the click listeners stay attached.
     */
    @Override
    public void unbind() {
    }
}
