/*
 * Shows two switchable lists, plain articles in rv and video articles in rv1, and opens a tapped
 * item only after an ad has been shown and closed. A tap stores the item in selectedItem and calls
 * showAd(), and onAdClosed later posts onItemClick. onItemClick then uses tabType, which the tab
 * clicks set, to choose between the article screen and the player. initViews must run before any
 * tap, because both adapters are lateinit and are assigned there.
 */
package tai.wifi.sundry.fragment

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.internet.key.manager.R

import tai.wifi.sundry.R as SundryR
import tai.wifi.sundry.helper.AssetHelper
import tai.wifi.sundry.activty.ArticleDetailActivity
import tai.wifi.sundry.activty.SimplePlayer
import tai.wifi.sundry.ad.AdFragment
import tai.wifi.sundry.adapter.SpzxAdapter
import tai.wifi.sundry.adapter.ZxAdapter
import wifi.sundry.entity.WifiArticle

class Tab2Frament : AdFragment() {
    lateinit var zxAdapter: ZxAdapter
    lateinit var spzxAdapter: SpzxAdapter

    /**
     * Highlights tab 1 and shows rv while hiding rv1. The indicator uses INVISIBLE so it keeps its
     * layout space, while the list uses GONE so the other list can fill the area.
     */
    private fun onTab1Click(view: View) {
        requireView().findViewById<TextView>(SundryR.id.tv_tab1).setTextColor(Color.parseColor("#0287F1"))
        requireView().findViewById<TextView>(SundryR.id.tv_tab2).setTextColor(Color.parseColor("#939393"))
        requireView().findViewById<ImageView>(SundryR.id.iv_tab1).setVisibility(View.VISIBLE)
        requireView().findViewById<ImageView>(SundryR.id.iv_tab2).setVisibility(View.INVISIBLE)
        requireView().findViewById<RecyclerView>(SundryR.id.rv1).setVisibility(View.GONE)
        requireView().findViewById<RecyclerView>(SundryR.id.rv).setVisibility(View.VISIBLE)

        Log.i("8989", "init: " + WifiArticle.getArticles().size)

        // Makes onItemClick open picks as articles. Only the visible list can be tapped, so this
        // stays in step with the list the item came from.
        tabType = 1
    }

    /**
     * Mirror of onTab1Click: it shows rv1, hides rv and sets tabType to 2, so picks open in the
     * player.
     */
    private fun onTab2Click(view: View) {
        requireView().findViewById<TextView>(SundryR.id.tv_tab2).setTextColor(Color.parseColor("#0287F1"))
        requireView().findViewById<TextView>(SundryR.id.tv_tab1).setTextColor(Color.parseColor("#939393"))
        requireView().findViewById<ImageView>(SundryR.id.iv_tab2).setVisibility(View.VISIBLE)
        requireView().findViewById<ImageView>(SundryR.id.iv_tab1).setVisibility(View.INVISIBLE)
        requireView().findViewById<RecyclerView>(SundryR.id.rv1).setVisibility(View.VISIBLE)
        requireView().findViewById<RecyclerView>(SundryR.id.rv).setVisibility(View.GONE)
        tabType = 2
    }

    /**
     * Starts at 1, so a pick made before any tab is clicked opens as an article.
     */
    private var tabType: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab2
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Wires both tab labels, then gives each list a vertical LinearLayoutManager, an adapter
     * filled once from WifiArticle, and a click handler.
     */
    override fun initViews() {
        requireView().findViewById<TextView>(SundryR.id.tv_tab1).setOnClickListener { this.onTab1Click(it) }
        requireView().findViewById<TextView>(SundryR.id.tv_tab2).setOnClickListener { this.onTab2Click(it) }
        //开始初始化
        requireView().findViewById<RecyclerView>(SundryR.id.rv)
            .setLayoutManager(LinearLayoutManager(getActivity()))
        zxAdapter = ZxAdapter()
        zxAdapter.setList(WifiArticle.getArticles())
        // Opening is deferred. The handler only records the item and shows the ad, and onAdClosed
        // does the rest.
        zxAdapter.setOnItemClickListener { adapter, view, i ->
            selectedItem = zxAdapter.getItem(i)
            showAd()
        }
        requireView().findViewById<RecyclerView>(SundryR.id.rv).setAdapter(zxAdapter)

        requireView().findViewById<RecyclerView>(SundryR.id.rv1)
            .setLayoutManager(LinearLayoutManager(getActivity()))
        spzxAdapter = SpzxAdapter()
        // Tab 2's list is filled from getVideoArticles, and tab 1's from getArticles.
        spzxAdapter.setList(WifiArticle.getVideoArticles())
        spzxAdapter.setOnItemClickListener { adapter, view, i ->
            selectedItem = spzxAdapter.getItem(i)
            showAd()
        }
        requireView().findViewById<RecyclerView>(SundryR.id.rv1).setAdapter(spzxAdapter)


    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Posting defers onItemClick to a later message on the main thread instead of running it
        // inside the ad-closed callback. tv_tab1 serves only as a view to post through.
        requireView().findViewById<TextView>(SundryR.id.tv_tab1).post(Runnable { onItemClick() })
    }

    // Opens the item that was picked before the ad, as an article or a video depending on the tab
    private fun onItemClick() {
        // Null when an ad closes without a pending pick, or when the pick was already consumed.
        if (selectedItem == null) {
            return
        }
        when (tabType) {
            // The article screen receives whatever AssetHelper.readAsset returns for contentUrl,
            // while the player in branch 2 receives contentUrl itself.
            1 -> ArticleDetailActivity.start(
                activity,
                selectedItem?.title,
                (AssetHelper.readAsset(selectedItem?.contentUrl))
            )

            2 -> SimplePlayer.start(
                activity,
                selectedItem?.title,
                (selectedItem?.contentUrl)
            )
        }
        // Cleared so a later onAdClosed doesn't open the same item again.
        selectedItem = null
    }

    /**
     * The item waiting for the ad to close. onItemClick both reads and clears it.
     */
    private var selectedItem: WifiArticle? = null
}
