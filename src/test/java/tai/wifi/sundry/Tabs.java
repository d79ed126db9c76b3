/*
 * Test helpers that open MainActivity on a tab chosen by its visible title and find the root view
 * of whichever tab fragment is showing.
 */
package tai.wifi.sundry;

import android.view.ViewGroup;
import android.widget.TextView;

import com.internet.key.manager.R;

import org.robolectric.Robolectric;

/** Test helper: MainActivity opened on the tab with this title. */
public final class Tabs {
    private Tabs() {
    }

    public static MainActivity open(String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Every child of main_tabs is cast to TextView, and contentEquals compares the shown
            // CharSequence without first turning it into a String.
            if (title.contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
                return main;
            }
        }
        // Fails with the missing title when no tab matches.
        throw new AssertionError("no tab " + title);
    }

    /** The shown tab's view: tabs may share view ids. */
    public static android.view.View shown(MainActivity main) {
        for (androidx.fragment.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // Added but hidden fragments report isVisible as false, so the first visible one is
            // the current tab.
            if (tab.isVisible()) {
                return tab.requireView();
            }
        }
        throw new AssertionError("no tab shown");
    }
}
