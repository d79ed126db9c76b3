/*
 * Binds WifiTip items to item_video_article rows.
 */
package tai.wifi.sundry.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.internet.key.manager.R;

import wifi.sundry.entity.WifiTip;

/**
 * Video tips, a row each: the thumbnail, through Glide, and the title.
 */
public class SpAdapter extends BaseQuickAdapter<WifiTip, BaseViewHolder> {

    public SpAdapter() {
        super(R.layout.item_video_article);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WifiTip item) {
        holder.setText(R.id.tv_title, item.getTitle());
        // Glide.with(itemView) ties the load to the row view. Loading into the same ImageView when
        // the row is recycled replaces the earlier request.
        Glide.with(holder.itemView).load(item.getImageUrl()).into((android.widget.ImageView) holder.getView(R.id.iv_thumb));
    }
}
