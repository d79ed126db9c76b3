/*
 * Lists WifiTip.defaultTips() as videos. Tapping an item records its position and shows an ad.
 * When the ad closes, onAdClosed posts playSelected, which opens SimplePlayer with that item's
 * title and videoUrl and then clears the position.
 */
package tai.wifi.sundry.activty

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.internet.key.manager.R
import kotlinx.android.synthetic.main.activity_sp.*
import org.jetbrains.anko.startActivity
import tai.wifi.sundry.ad.AdActivity
import tai.wifi.sundry.adapter.SpAdapter
import wifi.sundry.entity.WifiTip

class SpActivity : AdActivity() {

    companion object {

        @JvmStatic
        fun launch(context: Context?) {
            context?.let {
                it.startActivity<SpActivity>()
            }
        }
    }

    /**
     * A value of -1 means no video is waiting to play after an ad.
     */
    private var selectedIndex = -1
    private var adapter: SpAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_sp
    }

    override fun initViews() {
        tb.addLeftBackImageButton().setOnClickListener { view -> onBackClick(view) }
        tb.setTitle("视频")

        rv_list.layoutManager = LinearLayoutManager(activity)
        adapter = SpAdapter()
        rv_list.adapter = adapter
        // Later lookups by position call defaultTips() again, so they match this list only if it
        // keeps the same order.
        adapter!!.setList(WifiTip.defaultTips())
        adapter!!.setOnItemClickListener { quickAdapter, view, position -> onItemClick(quickAdapter, view, position) }

    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Posting to the view queue delays playback until after the current main-thread work
        // finishes.
        tb.post { playSelected() }
    }

    private fun playSelected() {
        if (selectedIndex != -1) {
            SimplePlayer.start(
                activity,
                WifiTip.defaultTips()[selectedIndex].title,
                WifiTip.defaultTips()[selectedIndex].videoUrl
            )
        }
        // The position is cleared every time, so an ad closed without a prior tap plays nothing.
        selectedIndex = -1
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Playback is deferred until the ad closes, through onAdClosed.
        selectedIndex = position
        showAd()
    }
}
