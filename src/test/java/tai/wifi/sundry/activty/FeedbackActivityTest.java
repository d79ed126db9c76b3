/*
 * Checks FeedbackActivity's two exits. Submitting text shows a tip dialog with a success message,
 * clears the input and finishes, and the close button finishes at once.
 */
package tai.wifi.sundry.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.internet.key.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tai.wifi.sundry.Taps;
import tai.wifi.sundry.ViewTexts;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void submitShowsTipClearsAndCloses() {
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity activity = controller.get();
        EditText content = activity.findViewById(R.id.etContent);
        content.setText("信号不好");

        Taps.tap(activity.findViewById(R.id.btnSubmit));

        Dialog tip = ShadowDialog.getLatestDialog();
        // The tip is found by its text anywhere in the dialog window, not by a view id.
        assertTrue(ViewTexts.of(tip.getWindow().getDecorView()).contains("提交成功"));
        assertEquals("", content.getText().toString());
        assertTrue(activity.isFinishing());
        // Destroying the activity and then idling tears down the finished screen and runs anything
        // it posted within this test.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void closeButtonCloses() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Taps.tap(activity.findViewById(R.id.finishi_btn));
        assertTrue(activity.isFinishing());
    }
}
