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
            if (title.contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
                return main;
            }
        }
        throw new AssertionError("no tab " + title);
    }
}
