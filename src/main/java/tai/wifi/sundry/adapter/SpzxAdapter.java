/*
 * Reuses ZxAdapter's title and thumbnail binding of WifiArticle items, with the item_video_article
 * layout in place of item_article.
 */
package tai.wifi.sundry.adapter;

import com.internet.key.manager.R;

/**
 * Videos, a row each: the thumbnail, through Glide, and the title, on a larger row than articles.
 */
public class SpzxAdapter extends ZxAdapter {

    public SpzxAdapter() {
        super(R.layout.item_video_article);
    }
}
