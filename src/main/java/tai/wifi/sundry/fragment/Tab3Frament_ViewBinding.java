/*
 * Connects a Tab3Frament's fields to the views in its layout by resource id and casts each to the
 * field's declared type. It routes taps on the three buttons to the fragment's onClick. Each
 * lookup uses a required-view helper, so a missing id or wrong type fails at bind time rather than
 * later.
 */
package tai.wifi.sundry.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.internet.key.manager.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab3Frament_ViewBinding implements Unbinder {
  @UiThread
  public Tab3Frament_ViewBinding(final Tab3Frament target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    // The description names both the field and the method so that a failure message says which
    // binding needed this view.
    View viewQib1 = Utils.findRequiredView(source, R.id.qib1, "field 'qib1' and method 'onClick'");
    target.qib1 = Utils.castView(viewQib1, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
    // The debouncing listener collapses rapid repeated taps into one, so a double tap does not
    // call onClick and showAd twice.
    viewQib1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivline = Utils.findRequiredViewAsType(source, R.id.ivline, "field 'ivline'", ImageView.class);
    View viewQib2 = Utils.findRequiredView(source, R.id.qib2, "field 'qib2' and method 'onClick'");
    target.qib2 = Utils.castView(viewQib2, R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
    viewQib2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View viewQib3 = Utils.findRequiredView(source, R.id.qib3, "field 'qib3' and method 'onClick'");
    target.qib3 = Utils.castView(viewQib3, R.id.qib3, "field 'qib3'", QMUIAlphaImageButton.class);
    viewQib3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field rv is bound to the view with id list; the names differ, so renaming either side
    // must keep this pairing.
    target.rv = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv'", RecyclerView.class);
  }

  /**
   * Unbinding does nothing: the fields keep their view references and the click listeners stay
   * attached.
   */
  @Override
  public void unbind() {
  }
}
