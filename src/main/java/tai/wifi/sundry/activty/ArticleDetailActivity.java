/*
 * start packs the title and content into the intent under the keys title and content. initViews
 * reads them back by the same keys into the two text views, so the keys must match in both places.
 */
package tai.wifi.sundry.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.internet.key.manager.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.wifi.sundry.ad.AdActivity;

/**
 * An article: its title and its text.
 */
public class ArticleDetailActivity extends AdActivity {

    public static void start(Context context, String title, String content) {
        context.startActivity(new Intent(context, ArticleDetailActivity.class)
                .putExtra("title", title)
                .putExtra("content", content));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initViews() {
        // The top bar gets a fixed title and a back button that finishes the screen.
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("文章详情");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_article_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_article_content)).setText(getIntent().getStringExtra("content"));
    }
}
