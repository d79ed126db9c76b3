/*
 * Base for the app's activities. onCreate inflates getLayoutId(), binds the views with
 * ButterKnife, then runs the four init hooks in a fixed order. The shared TipDialogs instance owns
 * the loading dialog and the short tips, and onDestroy closes both before unbinding. Back presses
 * go through handleBackPress(), so subclasses can step in.
 */
package tai.wifi.sundry.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: inflates getLayoutId(), binds the views through its committed *_ViewBinding class,
 * then runs the init hooks in order: initExtras, initViews, initData, bindClickListeners.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Both fields point at this activity; they are set before setContentView, so the hooks can use
     * them.
     */
    protected Context context;
    protected Activity activity;
    private Unbinder unbinder;
    private final TipDialogs tips = new TipDialogs();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the annotated views only exist once the
        // layout is inflated.
        unbinder = ButterKnife.bind(this);
        // The hooks run in this order after binding, so each of them can use the bound views, and
        // initData can rely on what initViews set up.
        initExtras();
        initViews();
        initData();
        bindClickListeners();
    }

    protected void initExtras() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void bindClickListeners() {
    }

    @Override
    public void onBackPressed() {
        // Routes every back press through handleBackPress(). A subclass that overrides it and does
        // not call super keeps the screen open.
        handleBackPress();
    }

    protected void handleBackPress() {
        super.onBackPressed();
    }

    public void showLoading(String message) {
        tips.showLoading(this, message);
    }

    public void hideLoading() {
        tips.hideLoading();
    }

    public void showTip(View anchor, String message) {
        tips.showTip(this, anchor, message, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    public void showSuccessTip(View anchor, String message) {
        tips.showTip(this, anchor, message, QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    public void showNormalTip(View anchor, String message) {
        tips.showTip(this, anchor, message, QMUITipDialog.Builder.ICON_TYPE_NOTHING);
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed before the views are unbound and the activity goes away, so none is
        // left on a destroyed window.
        tips.dismissAll();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
