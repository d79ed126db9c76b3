/*
 * Feedback screen: the back image finishes the activity, and the submit button shows a success
 * tip, clears the input and closes the screen.
 */
package tai.wifi.sundry.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.internet.key.manager.R;

import tai.wifi.sundry.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.finishi_btn)
    ImageView finishi_btn;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        finishi_btn.setOnClickListener(this::onBackClick);
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view) {
        // The content is neither checked nor read, so an empty field gets the same success tip.
        if (view.getId() == R.id.btnSubmit) {
            showTip(etContent, "提交成功");
            etContent.setText("");
            finish();
        }
    }
}
