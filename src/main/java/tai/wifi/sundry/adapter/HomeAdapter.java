/*
 * Binds IWifi items from the Wi-Fi manager library to item_wifi rows.
 */
package tai.wifi.sundry.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hacknife.wifimanager.IWifi;
import com.internet.key.manager.R;

/**
 * The Wi-Fi networks around, a row each: name, security, signal, and the img options button.
 */
public class HomeAdapter extends BaseQuickAdapter<IWifi, BaseViewHolder> {

    public HomeAdapter() {
        super(R.layout.item_wifi);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, IWifi wifi) {
        // name() goes into tv_name, encryption() into tv_security, and description() into
        // tv_signal; the text is shown as the library returns it.
        holder.setText(R.id.tv_name, wifi.name())
                .setText(R.id.tv_security, wifi.encryption())
                .setText(R.id.tv_signal, wifi.description());
    }
}
