/*
 * Keeps at most one loading dialog and one tip dialog per owner. Showing either kind first closes
 * the earlier one of the same kind, and dismissAll() closes both; the owners call it when their
 * view or screen goes away.
 */
package tai.wifi.sundry.base;

import android.content.Context;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * The loading dialog and the short tips that BaseActivity and BaseFragment give their screens.
 */
final class TipDialogs {
    /**
     * A tip stays up for 1.5 seconds unless it is closed earlier.
     */
    private static final long TIP_MILLIS = 1500;

    private QMUITipDialog loading;
    private QMUITipDialog tip;

    void showLoading(Context context, String message) {
        // Closes any loading dialog still showing, so a repeated call never stacks two.
        hideLoading();
        loading = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loading.show();
    }

    void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }

    /**
     * Shows the tip and dismisses it through the anchor's queue after a moment.
     */
    void showTip(Context context, View anchor, String message, int iconType) {
        // A newer tip replaces the one still showing.
        dismissTip();
        QMUITipDialog dialog = new QMUITipDialog.Builder(context)
                .setIconType(iconType)
                .setTipWord(message)
                .create();
        tip = dialog;
        dialog.show();
        // The lambda holds this dialog, not the tip field, so a timer from an earlier tip never
        // closes a newer one. The isShowing check covers a tip already closed by dismissTip or
        // dismissAll.
        anchor.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }, TIP_MILLIS);
    }

    void dismissAll() {
        hideLoading();
        dismissTip();
    }

    private void dismissTip() {
        if (tip != null && tip.isShowing()) {
            tip.dismiss();
        }
        tip = null;
    }
}
