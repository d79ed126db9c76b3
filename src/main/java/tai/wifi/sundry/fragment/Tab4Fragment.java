/*
 * Shows a quotes tab with a title and a right-hand "选择" text button. The button builds
 * picture-only picker options and launches the media picker through an activity-result launcher
 * registered in initData. The returned result is queried but not used further, and this tab takes
 * no action when an ad closes.
 */
package tai.wifi.sundry.fragment;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.internet.key.manager.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pickmedialib.PickerMediaContract;
import com.melrivel.pickmedialib.PickerMediaParameter;

import tai.wifi.sundry.ad.AdFragment;

public class Tab4Fragment extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initData() {
        topbar.setTitle("语录");
        topbar.addRightTextButton("选择", R.id.topbar_right_btn).setOnClickListener(view -> {
            PickerMediaParameter options = new PickerMediaParameter();
            options.picture();
            // The request code 1 travels with the picker options through the launcher.
            options.requestCode(1);
            pickerLauncher.launch(options);
        });
        // The launcher is assigned after the click listener is attached; this works because the
        // listener only reads the field when the button is tapped, by which time initData has
        // finished.
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), result -> {
            result.isPicked();
        });
    }

    /**
     * Left empty, so an ad shown from this tab leads nowhere when it closes.
     */
    @Override
    protected void onAdClosed() {

    }
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;
}
