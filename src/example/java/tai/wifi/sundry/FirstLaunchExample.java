/*
 * Drives the app's first launch in Robolectric and saves a picture of each screen. firstLaunch
 * builds StartActivity and takes its consent dialog, then clicks agree. It then builds
 * LauncherActivity from the intent StartActivity started and polls the main looper until some
 * activity is started, building that as MainActivity. snapshot runs after each step and writes
 * into out, so out must exist before the first call.
 */
package tai.wifi.sundry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.internet.key.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import tai.wifi.sundry.activty.LauncherActivity;
import tai.wifi.sundry.activty.StartActivity;

/**
 * The app's first launch in its host, against the stand-in servers (run.sh starts them): the consent
 * dialog, agree, the launcher fetching its config, then MainActivity. A PNG of each screen goes to
 * modules/app/target/first-launch. An example to watch, not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstLaunchExample {
    /**
     * The path is relative to the working directory of the run, so the folder lands under
     * whichever module the runner starts in.
     */
    private final File out = new File("target/first-launch");

    @Test
    public void firstLaunch() throws IOException {
        // Made up front because snapshot opens files inside it, and FileOutputStream fails when
        // the folder is missing.
        out.mkdirs();
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Read right after setup, so this is the dialog shown while StartActivity was created,
        // started and resumed.
        Dialog consent = ShadowDialog.getLatestDialog();
        snapshot(consent.getWindow().getDecorView(), "1-consent.png", View.MeasureSpec.AT_MOST);

        consent.findViewById(R.id.positive).performClick();
        Intent launcherIntent = shadowOf(start).getNextStartedActivity();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, launcherIntent).setup().get();
        snapshot(launcher.getWindow().getDecorView(), "2-launcher.png", View.MeasureSpec.EXACTLY);

        Intent mainIntent = null;
        // Waits up to 15 s of real time. Each pass advances the main looper's clock by 100 ms, so
        // delayed posts and results handed to the main thread get to run before the check. If
        // nothing is started in time, mainIntent stays null and the print shows it.
        long end = System.currentTimeMillis() + 15_000;
        while (mainIntent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            mainIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.out.println("Launcher went on to: " + mainIntent);
        Activity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        snapshot(main.getWindow().getDecorView(), "3-main.png", View.MeasureSpec.EXACTLY);
        System.out.println("Screens written to " + out.getAbsolutePath());
    }

    /** A dialog is drawn at its own size (AT_MOST), a screen at the display's (EXACTLY). */
    private void snapshot(View view, String name, int mode) throws IOException {
        // The 480×800 spec is a cap under AT_MOST and a fixed size under EXACTLY. For example, a
        // dialog that wants 400 px of width is drawn 400 px wide, while a screen is always 480 px.
        // Layout must follow measure before draw, or the children have no positions.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, mode), View.MeasureSpec.makeMeasureSpec(800, mode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream file = new FileOutputStream(new File(out, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }
}
