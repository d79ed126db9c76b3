/*
 * Follows ButterKnife's binding shape. The constructor looks up each view in source and casts it
 * into the matching LyActivity field. For qibback, tv1 and tv2 it also installs a listener that
 * calls target.onClick. All lookups run during construction, so source must already hold every id.
 */
package tai.wifi.sundry.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.internet.key.manager.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * Binds LyActivity's views from source. qibback, tv1 and tv2 route their clicks to onClick, which
 * tells them apart by id.
 */
public class LyActivity_ViewBinding implements Unbinder {

    @UiThread
    public LyActivity_ViewBinding(final LyActivity target, View source) {
        // findRequiredView throws when the id is missing, and the description string names the
        // field and method in that error.
        View view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
        target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
        // DebouncingOnClickListener ignores a click that arrives right after another, so a double
        // tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
        target.tv2 = Utils.castView(view1, R.id.tv2, "field 'tv2'", TextView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.qibback, "field 'qibback' and method 'onClick'");
        target.qibback = Utils.castView(view2, R.id.qibback, "field 'qibback'", QMUIAlphaImageButton.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These four views get no listener; findRequiredViewAsType finds and casts in one step.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.tabbg = Utils.findRequiredViewAsType(source, R.id.tabbg, "field 'tabbg'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
