package tai.wifi.sundry.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hacknife.wifimanager.b;
import com.internet.key.manager.R;

/**
 * The Wi-Fi networks around, a row each: name, security, signal, and the img options button.
 */
public class HomeAdapter extends BaseQuickAdapter<b, BaseViewHolder> {

    public HomeAdapter() {
        super(R.layout.item_wifi);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, b wifi) {
        holder.setText(R.id.tv_name, wifi.name())
                .setText(R.id.tv_security, wifi.g())
                .setText(R.id.tv_signal, wifi.e());
    }
}
