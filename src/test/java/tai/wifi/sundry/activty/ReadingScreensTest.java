/*
 * Covers three reading screens. ZxActivity shows a news list with two tabs over
 * WifiArticle.getArticles(). SwbdActivity has four buttons that open bundled text articles in
 * ArticleDetailActivity. CheckFileActivity scans external storage for files of a kind. The news
 * and file lists use BaseQuickAdapter, so items are read back through getItem, and the file scan
 * fills its list asynchronously, so its tests wait for the expected count.
 */
package tai.wifi.sundry.activty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.internet.key.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tai.wifi.sundry.Taps;
import tai.wifi.sundry.Waits;
import tai.wifi.sundry.helper.AssetHelper;
import wifi.sundry.entity.WifiArticle;

@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void newsTabsSwitchBetweenTheFirstAndSecondTen() {
        ZxActivity news = Robolectric.buildActivity(ZxActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.F);
        List<WifiArticle> articles = WifiArticle.getArticles();
        // The first tab shows the first ten articles, indexes 0 to 9.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(articles.get(0).title, ((WifiArticle) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).title);
        // Tab N swaps in articles 10 to 19; tab M brings back the first ten.
        Taps.tap(news.findViewById(R.id.N));
        assertEquals(articles.get(10).title, ((WifiArticle) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).title);
        assertEquals(articles.get(19).title, ((WifiArticle) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(9)).title);
        Taps.tap(news.findViewById(R.id.M));
        assertEquals(articles.get(0).title, ((WifiArticle) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).title);
    }

    @Test
    public void fourButtonsOpenTheirArticles() {
        SwbdActivity screen = Robolectric.buildActivity(SwbdActivity.class).setup().get();
        // Buttons p, q, r and s map in order to the assets t1.txt to t4.txt.
        int[] buttons = {R.id.p, R.id.q, R.id.r, R.id.s};
        for (int i = 0; i < 4; i++) {
            Taps.tap(screen.findViewById(buttons[i]));
            // Each tap's intent is consumed here, so the next round of the loop reads only its own
            // start.
            Intent article = app.getNextStartedActivity();
            assertEquals(AssetHelper.readAsset("t" + (i + 1) + ".txt"), article.getStringExtra("content"));
            // The same intent opens the reader, which shows the title the intent carries.
            ArticleDetailActivity reader = Robolectric.buildActivity(ArticleDetailActivity.class, article).setup().get();
            assertEquals(article.getStringExtra("title"), ((TextView) reader.findViewById(R.id.tv_article_title)).getText().toString());
        }
    }

    @Test
    public void fileScanListsTextFilesByNameAtAnyDepth() throws Exception {
        File root = android.os.Environment.getExternalStorageDirectory();
        // Five files are made. Two match kind "txt": top.txt at the root and deep.txt three
        // folders down. notes.TXT, story.txt.bak and cover.png don't match, so the match is on a
        // lower-case .txt ending.
        File deep = new File(root, "books/old/more");
        deep.mkdirs();
        new File(root, "top.txt").createNewFile();
        new File(deep, "deep.txt").createNewFile();
        new File(root, "notes.TXT").createNewFile();
        new File(root, "story.txt.bak").createNewFile();
        new File(root, "books/cover.png").createNewFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckFileActivity.class)
                .putExtra("title", "文本").putExtra("kind", "txt").putExtra("type", 3);
        CheckFileActivity scan = Robolectric.buildActivity(CheckFileActivity.class, intent).setup().get();
        RecyclerView list = scan.findViewById(R.id.list);
        Waits.until(() -> list.getAdapter().getItemCount() == 2);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            names.add(((wifi.sundry.entity.DocumentModel) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(i)).getTitle());
        }
        // Names are sorted so the check doesn't depend on scan order.
        names.sort(null);
        assertEquals(List.of("deep.txt", "top.txt"), names);

        // "all" lists every file, whatever its name ends with.
        CheckFileActivity all = Robolectric.buildActivity(CheckFileActivity.class,
                new Intent(intent).putExtra("kind", "all")).setup().get();
        RecyclerView allList = all.findViewById(R.id.list);
        // All five files are counted; the folders themselves are not listed.
        Waits.until(() -> allList.getAdapter().getItemCount() == 5);

        // A folder that can't be listed is skipped without error.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(scan, "collectFiles",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(File.class, new File(root, "gone")),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "txt"),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 3));
    }
}
