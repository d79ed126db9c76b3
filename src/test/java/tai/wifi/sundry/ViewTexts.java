/*
 * Walks a view tree depth-first, parent before children, and collects each TextView's text in that
 * order.
 */
package tai.wifi.sundry;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Test helper: every text shown in a view tree. */
public final class ViewTexts {
    private ViewTexts() {
    }

    public static List<String> of(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Buttons and EditTexts are TextViews too, so their labels and contents appear in the
        // list.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recursion covers nested groups at any depth; an empty group adds nothing.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
