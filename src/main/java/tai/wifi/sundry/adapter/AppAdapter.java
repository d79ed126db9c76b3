/*
 * Binds AppInfo items to the item_app row layout.
 */
package tai.wifi.sundry.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.internet.key.manager.R;

import wifi.sundry.entity.AppInfo;

/**
 * Installed apps, a row each: icon and name.
 */
public class AppAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {

    public AppAdapter() {
        super(R.layout.item_app);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AppInfo app) {
        // The icon is set as a Bitmap from AppInfo.getIcon(), and the name goes into tv_app_name.
        holder.setImageBitmap(R.id.iv_app_icon, app.getIcon())
                .setText(R.id.tv_app_name, app.getName());
    }
}
