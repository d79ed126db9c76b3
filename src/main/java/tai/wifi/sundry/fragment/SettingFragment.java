/*
 * Runs the settings screen. initData() sets the top bar title and shows the
 * personalized-recommendation toggle in its current state. viewClick() routes taps on the five
 * bound views: About and feedback open activities by intent, and the two privacy entries open
 * PrivacyActivity in mode 0 or 1. The toggle flips the flag held by AdManager and updates its own
 * icon.
 */
package tai.wifi.sundry.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.internet.key.manager.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.wifi.sundry.activty.AboutActivity;
import tai.wifi.sundry.activty.FeedbackActivity;
import tai.wifi.sundry.activty.PrivacyActivity;
import tai.wifi.sundry.ad.AdFragment;
import tai.wifi.sundry.ad.AdManager;

public class SettingFragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initData() {
        topBar.setTitle("我的").setTextColor(Color.BLACK);
        // The icon is read from AdManager's stored flag each time initData() runs, so it matches
        // changes made earlier.
        qib_user_notice.setImageResource(AdManager.isPersonalRecommendEnabled()?R.mipmap.icon_set_notice_open:R.mipmap.icon_set_notice_close);
        // The toggle is visible only when the channel string resource equals one of three listed
        // values; every other build hides it.
        qib_user_notice.setVisibility(getString(R.string.channel).equals("vivo") || getString(R.string.channel).equals("xiaomi")|| getString(R.string.channel).equals("baidu")? View.VISIBLE:View.GONE);
    }

    @OnClick({R.id.qib_user_notice, R.id.policy, R.id.layoutPrivacy, R.id.layoutAbout, R.id.feedback})
    public void viewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Any id outside the bound cases returns without doing anything.
            default:
                return;
            case R.id.layoutAbout:
                intent = new Intent(getActivity(), AboutActivity.class);
                break;
            case R.id.feedback:
                intent = new Intent(getActivity(), FeedbackActivity.class);
                break;
            // The privacy entries pass 0 or 1 to PrivacyActivity and return, so they skip the
            // shared startActivity call at the end.
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                return;
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                return;

            case R.id.qib_user_notice:
                // Reads the current flag and stores its opposite, updating the icon and showing a
                // toast that matches the new state.
                if (AdManager.isPersonalRecommendEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdManager.setPersonalRecommendEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdManager.setPersonalRecommendEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                return;
        }
        // Only the about and feedback cases reach this call, and each has assigned intent first.
        startActivity(intent);
    }
}
