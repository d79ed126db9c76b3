/*
 * Butter Knife binder for FeedbackActivity: it assigns the back image and text field to the
 * activity's fields and routes submit clicks to onViewClick. Each lookup throws if the layout
 * lacks the id or the view has another type.
 */
package tai.wifi.sundry.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.internet.key.manager.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity feedbackActivity, View view) {
        feedbackActivity.finishi_btn = Utils.findRequiredViewAsType(view, R.id.finishi_btn, "field 'finishi_btn'", ImageView.class);
        feedbackActivity.etContent = Utils.findRequiredViewAsType(view, R.id.etContent, "field 'etContent'", EditText.class);
        // DebouncingOnClickListener filters rapid repeat taps, so one quick double tap reaches
        // onViewClick once.
        Utils.findRequiredView(view, R.id.btnSubmit, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                feedbackActivity.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
