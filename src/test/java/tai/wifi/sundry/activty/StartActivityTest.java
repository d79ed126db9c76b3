/*
 * Drives StartActivity's first-launch consent flow under Robolectric. The privacy dialog appears,
 * and its two links start PrivacyActivity with different "type" extras. Agreeing starts
 * LauncherActivity and finishes the start screen, while declining finishes it without starting
 * anything. The application shadow queues every started intent, so each check takes the next one
 * in order.
 */
package tai.wifi.sundry.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.internet.key.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import tai.wifi.sundry.view.PrivacyDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Finds the ClickableSpan covering the one character at start in the dialog message, fires it,
     * and returns the intent it queued. If no span covers that offset, getSpans returns an empty
     * array and the [0] throws.
     */
    private Intent clickLink(TextView message, int start) {
        ((Spanned) message.getText()).getSpans(start, start + 1, ClickableSpan.class)[0].onClick(message);
        return app.getNextStartedActivity();
    }

    @Test
    public void firstLaunchAsksConsentThenAgreeingOpensTheLauncherOnce() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());

        TextView message = dialog.findViewById(R.id.message);
        // Offset 57 lands inside the first link and offset 64 inside the second, so editing the
        // message text moves these.
        Intent policy = clickLink(message, 57);
        assertEquals(PrivacyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(0, policy.getIntExtra("type", -1));
        assertEquals(1, clickLink(message, 64).getIntExtra("type", -1));

        dialog.findViewById(R.id.positive).performClick();
        assertEquals(LauncherActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // A second launch after agreeing shows no new dialog, since the latest is still the first
        // one. It goes straight to the launcher, so the consent outlives the first activity.
        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void decliningClosesTheAppAndAsksAgainNextTime() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.negtive).performClick();
        assertTrue(start.isFinishing());
        assertNull(app.getNextStartedActivity());
        // After declining, showIfFirstLaunch still returns true, so the refusal was not kept as
        // consent.
        assertTrue(PrivacyDialog.showIfFirstLaunch(start, null));
    }
}
