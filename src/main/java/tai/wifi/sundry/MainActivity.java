/*
 * initViews builds the bottom bar from seven addTab calls, each pairing a title with a fragment
 * factory, then opens the first tab. selectTab finds fragments by the tag "tab" plus the index. In
 * one transaction it adds the chosen fragment if it is absent, shows it otherwise, and hides the
 * rest.
 */
package tai.wifi.sundry;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.internet.key.manager.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import tai.wifi.sundry.base.BaseActivity;
import tai.wifi.sundry.fragment.HomeFrament;
import tai.wifi.sundry.fragment.SettingFragment;
import tai.wifi.sundry.fragment.Tab2Frament;
import tai.wifi.sundry.fragment.Tab3Frament;
import tai.wifi.sundry.fragment.Tab3wifiFragment;
import tai.wifi.sundry.fragment.Tab4Fragment;
import tai.wifi.sundry.fragment.TestFragment;

/**
 * The tab host: one tab a fragment, in the bar at the bottom. A tab's fragment is made when the tab
 * is first opened and kept while others show.
 */
public class MainActivity extends BaseActivity {
    /**
     * Holds factories, not fragments; tabs.get(i).get() runs only when tab i is first added.
     */
    private final List<Supplier<Fragment>> tabs = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    /**
     * -1 means nothing is selected yet, so the first selectTab(0) is not skipped.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        addTab("首页", HomeFrament::new);
        addTab("资讯", Tab2Frament::new);
        addTab("发现", Tab3Frament::new);
        addTab("WiFi二维码", Tab3wifiFragment::new);
        addTab("语录", Tab4Fragment::new);
        addTab("媒体", TestFragment::new);
        addTab("我的", SettingFragment::new);
        selectTab(0);
    }

    private void addTab(String title, Supplier<Fragment> fragment) {
        // The index is read before the add, so the third tab gets 2; its click listener and its
        // tag both use that number.
        int index = tabs.size();
        tabs.add(fragment);
        TextView view = new TextView(this);
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> selectTab(index));
        LinearLayout bar = findViewById(R.id.main_tabs);
        // Width 0 with weight 1 shares the bar evenly, so each of the seven tabs gets a seventh.
        bar.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tabViews.add(view);
    }

    private void selectTab(int index) {
        if (index == current) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            Fragment shown = manager.findFragmentByTag("tab" + i);
            if (i == index && shown == null) {
                transaction.add(R.id.main_container, tabs.get(i).get(), "tab" + i);
            } else if (i == index) {
                transaction.show(shown);
            } else if (shown != null) {
                transaction.hide(shown);
            }
            // Every tab is recoloured on each call, so the previously selected tab drops the
            // primary colour.
            tabViews.get(i).setTextColor(getResources().getColor(i == index ? R.color.colorPrimary : R.color.tabText));
        }
        // commitNow applies the transaction before returning, so the next selectTab finds the
        // just-added fragment by its tag.
        transaction.commitNow();
        current = index;
    }
}
