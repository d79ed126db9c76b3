/*
 * Finds the list and topbar views in a Tab4Fragment's layout by id and stores them in its fields.
 * A missing or mistyped view fails at bind time.
 */
package tai.wifi.sundry.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.internet.key.manager.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab4Fragment_ViewBinding implements Unbinder {
  @UiThread
  public Tab4Fragment_ViewBinding(Tab4Fragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  /**
   * Does nothing on unbind, so both fields keep their view references.
   */
  @Override
  public void unbind() {
  }
}
