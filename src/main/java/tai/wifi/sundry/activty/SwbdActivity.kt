/*
 * Screen with a back button and four article buttons, each opening the article detail screen with
 * a fixed title and a body read from an asset file, t1.txt to t4.txt in button order. getLayoutId
 * names the layout and bindClickListeners attaches the click handlers. Every button is looked up
 * through findCachedView, which keeps each found view in viewCache.
 */
package tai.wifi.sundry.activty

import android.view.View
import com.internet.key.manager.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import tai.wifi.sundry.ad.AdActivity
import tai.wifi.sundry.helper.AssetHelper

class SwbdActivity : AdActivity() {
    val viewCache = mutableMapOf<Int, View>()
    override fun getLayoutId(): Int {
        return R.layout.activity_swbd
    }

    /**
     * Each lookup is cast with as, so a missing id or a view of another type throws here rather
     * than leaving a button unwired.
     */
    override fun bindClickListeners() {
        (findCachedView(tai.wifi.sundry.R.id.A) as QMUIAlphaImageButton).setOnClickListener { onBackClick(this) }
        (findCachedView(tai.wifi.sundry.R.id.p) as QMUIAlphaImageButton).setOnClickListener { openArticle1(this) }
        (findCachedView(tai.wifi.sundry.R.id.q) as QMUIAlphaImageButton).setOnClickListener { openArticle2(this) }
        (findCachedView(tai.wifi.sundry.R.id.r) as QMUIAlphaImageButton).setOnClickListener { openArticle3(this) }
        (findCachedView(tai.wifi.sundry.R.id.s) as QMUIAlphaImageButton).setOnClickListener { openArticle4(this) }
    }

    private fun onBackClick(context: SwbdActivity) {
        context.finish()
    }

    /**
     * The asset text is read on every click, not once when the screen opens.
     */
    private fun openArticle1(context: SwbdActivity) {
        ArticleDetailActivity.start(
            context.context,
            "家里wifi上网很慢怎么办？通过这4招，让网速快到飞起来",
            AssetHelper.readAsset("t1.txt")
        )
    }

    private fun openArticle2(context: SwbdActivity) {
        ArticleDetailActivity.start(
            context.context, "如何提高家里的WIFI网络速度更快，网络信号更稳定？", AssetHelper.readAsset(
                "t2.txt"
            )
        )
    }

    private fun openArticle3(context: SwbdActivity) {
        ArticleDetailActivity.start(
            context.context,
            "WIFI信号满格仍卡顿？学会这三种方法不用请网络维修工",
            AssetHelper.readAsset("t3.txt")
        )
    }

    private fun openArticle4(context: SwbdActivity) {
        ArticleDetailActivity.start(
            context.context,
            "家里WIFI越来越慢，做好这十点，让网速重新飞起来",
            AssetHelper.readAsset("t4.txt")
        )
    }

    /**
     * The first call for an id runs findViewById and stores a non-null result; a null result is
     * not stored, so a missing id is searched again each time.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
