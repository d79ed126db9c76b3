/*
 * Asks PrivacyDialog whether the first-launch privacy prompt is needed, then moves on to
 * LauncherActivity. When the dialog is shown, navigation waits for its callback: agreeing opens
 * LauncherActivity, and disagreeing only closes this screen. When no dialog is needed, it forwards
 * at once. Every path calls finish(), so this activity does not stay on the back stack.
 */
package tai.wifi.sundry.activty;

import android.content.Intent;

import com.internet.key.manager.R;

import tai.wifi.sundry.base.BaseActivity;
import tai.wifi.sundry.view.PrivacyDialog;

/**
 * 用于解决闪屏页的启动策略
 */
public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        // 检查是否需要显示隐私弹窗
        boolean shouldShowPrivacy = PrivacyDialog.showIfFirstLaunch(this, new PrivacyDialog.PrivacyCallback() {
            @Override
            public void onAgree() {
                // 用户同意后进入 LauncherActivity
                startActivity(new Intent(context, LauncherActivity.class));
                finish();
            }

            @Override
            public void onDisagree() {
                // 用户不同意，退出应用
                finish();
            }
        });
        
        // 如果不需要显示弹窗，直接跳转
        if (!shouldShowPrivacy) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
