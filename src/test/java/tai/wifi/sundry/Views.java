/*
 * Returns the first view, depth-first and parent before children, whose TextView text equals the
 * given text exactly, or null when none matches.
 */
package tai.wifi.sundry;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Test helper: the view in a tree that shows this text. */
public final class Views {
    private Views() {
    }

    public static View withText(View root, String text) {
        // An exact match is required: a view whose longer text merely contains the target does not
        // count.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
