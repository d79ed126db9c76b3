/*
 * A two-tab article list. The RecyclerView gets a ZxAdapter that is kept in madapter. The list
 * opens on the first ten items of WifiArticle.getArticles(), indices 0 to 9, and the second tab
 * shows indices 10 to 19. Each tab click sets the text colours and which indicator image is
 * visible, then replaces the adapter's list. The tab handlers depend on setAdapter having run in
 * bindClickListeners first.
 */
package tai.wifi.sundry.activty

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.internet.key.manager.R
import tai.wifi.sundry.ad.AdActivity
import tai.wifi.sundry.adapter.ZxAdapter
import wifi.sundry.entity.WifiArticle

class ZxActivity : AdActivity() {
    val viewCache = mutableMapOf<Int, View>()
    override fun getLayoutId(): Int {
        return R.layout.activity_zx
    }

    override fun bindClickListeners() {
        (findCachedView(tai.wifi.sundry.R.id.M) as TextView).setOnClickListener {
            onTabOneClick(this)
        }

        (findCachedView(tai.wifi.sundry.R.id.N) as TextView).setOnClickListener {
            onTabTwoClick(this)
        }

        (findCachedView(tai.wifi.sundry.R.id.F) as RecyclerView).layoutManager = LinearLayoutManager(context)
        // This must come before any getAdapter call, or reading the lateinit madapter throws.
        setAdapter(ZxAdapter())
        (findCachedView(tai.wifi.sundry.R.id.F) as RecyclerView).adapter = getAdapter()

        // subList end is exclusive, so this takes 10 items and needs at least 10 articles, or it
        // throws IndexOutOfBoundsException.
        getAdapter().setList(WifiArticle.getArticles().subList(0,10))
    }

    private fun onTabOneClick(context: ZxActivity) {
        (context.findCachedView(tai.wifi.sundry.R.id.M) as TextView).setTextColor(Color.parseColor("#0287F1"))
        (context.findCachedView(tai.wifi.sundry.R.id.N) as TextView).setTextColor(Color.parseColor("#939393"))
        (context.findCachedView(tai.wifi.sundry.R.id.k) as ImageView).visibility = View.VISIBLE
        (context.findCachedView(tai.wifi.sundry.R.id.l) as ImageView).visibility = View.INVISIBLE

        //获取前10条
        context.getAdapter().setList(WifiArticle.getArticles().subList(0,10))
        Log.i("8989", "init: ${WifiArticle.getArticles().size}")

    }

    /**
     * subList(10, 20) takes items 10 to 19, so it needs at least 20 articles.
     */
    private fun onTabTwoClick(context: ZxActivity) {
        (context.findCachedView(tai.wifi.sundry.R.id.N) as TextView).setTextColor(Color.parseColor("#0287F1"))
        (context.findCachedView(tai.wifi.sundry.R.id.M) as TextView).setTextColor(Color.parseColor("#939393"))
        (context.findCachedView(tai.wifi.sundry.R.id.l) as ImageView).visibility = View.VISIBLE
        (context.findCachedView(tai.wifi.sundry.R.id.k) as ImageView).visibility = View.INVISIBLE
        //获取11-20条数据
        context.getAdapter().setList(WifiArticle.getArticles().subList(10,20))
    }

    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    /**
     * Set only by setAdapter, which bindClickListeners calls.
     */
    private lateinit var madapter: ZxAdapter

    fun getAdapter(): ZxAdapter {
        return madapter
    }

    fun setAdapter(adapter: ZxAdapter) {
        this.madapter = adapter
    }
}
