package tai.wifi.sundry.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.internet.key.manager.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity feedbackActivity, View view) {
        // finishi_btn and etContent must exist in activity_feedback with these types.
        feedbackActivity.finishi_btn = c.c(view, R.id.finishi_btn, "field 'finishi_btn'", ImageView.class);
        feedbackActivity.etContent = c.c(view, R.id.etContent, "field 'etContent'", EditText.class);
        // btnSubmit gets no field; only its click is routed to onViewClick, which checks the id
        // again.
        c.b(view, R.id.btnSubmit, "method 'onViewClick'").setOnClickListener(new b() {
            @Override
            public void a(View view) {
                feedbackActivity.onViewClick(view);
            }
        });
    }
}
