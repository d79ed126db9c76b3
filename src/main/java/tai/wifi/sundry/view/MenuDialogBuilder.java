/*
 * Builds a QMUI menu dialog whose rows show the titles of the given pairs, in list order.
 */
package tai.wifi.sundry.view;

import android.content.Context;
import android.content.DialogInterface;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import java.util.ArrayList;

import wifi.sundry.entity.TitleCodePair;

public class MenuDialogBuilder extends QMUIDialog.MenuBaseDialogBuilder<MenuDialogBuilder> {

    public MenuDialogBuilder(Context context) {
        super(context);
    }

    /**
     * Each row's text view is built by a factory from the pair's title, and all rows share one
     * listener, which tells them apart by its position argument.
     */
    public MenuDialogBuilder addWifiItems(ArrayList<TitleCodePair> datas, DialogInterface.OnClickListener listener) {
        for (TitleCodePair data : datas) {
            addItem(context -> new QMUIDialogMenuItemView.TextItemView(context, data.getTitle()), listener);
        }
        return this;
    }

}
