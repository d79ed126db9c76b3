/*
 * Binds WifiArticle items to rows, with the layout chosen by the constructor.
 */
package tai.wifi.sundry.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.internet.key.manager.R;

import wifi.sundry.entity.WifiArticle;

/**
 * Articles, a row each: the thumbnail, through Glide, and the title.
 */
public class ZxAdapter extends BaseQuickAdapter<WifiArticle, BaseViewHolder> {

    public ZxAdapter() {
        this(R.layout.item_article);
    }

    /**
     * Lets a subclass pick another row layout, which must contain tv_title and iv_thumb for
     * convert() to fill.
     */
    protected ZxAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WifiArticle item) {
        holder.setText(R.id.tv_title, item.title);
        // Reads the title and imageUrl fields directly, not through getters; Glide loads the
        // thumbnail into iv_thumb.
        Glide.with(holder.itemView).load(item.imageUrl).into((android.widget.ImageView) holder.getView(R.id.iv_thumb));
    }
}
