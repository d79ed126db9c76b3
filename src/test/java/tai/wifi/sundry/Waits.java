/*
 * Polls a condition while Robolectric's main looper clock moves on in 50 ms steps, and fails after
 * about ten seconds of real time.
 */
package tai.wifi.sundry;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: runs the main looper, its clock moving on, until the condition holds. */
public final class Waits {
    private Waits() {
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idleFor advances the simulated clock, so delayed posts become due; the ten-second
            // limit is wall-clock, so the simulated time covered depends on how fast the loop
            // runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time ");
            }
            try {
                // A short real pause lets background threads, such as network callbacks, make
                // progress between checks.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
