/*
 * Performs a click the way ButterKnife-bound screens expect, then drains the main looper so any
 * posted work has run before the test checks results.
 */
package tai.wifi.sundry;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Test helper: a tap, then the main looper's due work. ButterKnife's debounce is a static flag that
 * a test ending between a tap and its re-enable would leave off for the next tests, so each tap
 * starts with it on.
 */
public final class Taps {
    private Taps() {
    }

    public static void tap(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        // idle runs only the tasks already due, not those posted with a delay.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
