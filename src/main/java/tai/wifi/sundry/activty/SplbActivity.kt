/*
 * Shows a paged video feed. A fixed list of PictureItem entries goes into a ViewPager2 through the
 * nested Adapter, and each page gets a NiceVideoPlayer with its own TxVideoPlayerController. When
 * a page is selected, its index is stored in currentPosition. scheduleVideoPlay then releases the
 * manager's player and, after a delay on the main-thread handler, starts the player on that page,
 * found through the pager's LinearLayoutManager. D-pad keys move between pages, and the lifecycle
 * callbacks pause, release or restart playback. initViews has to run before scheduleVideoPlay,
 * because it sets adapter and layoutManager.
 */
package tai.wifi.sundry.activty

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.internet.key.manager.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.xiao.nicevideoplayer.NiceVideoPlayer
import com.xiao.nicevideoplayer.TxVideoPlayerController
import com.xiao.nicevideoplayer.NiceVideoPlayerManager

import org.jetbrains.anko.startActivity

import tai.wifi.sundry.R.id
import tai.wifi.sundry.ad.AdActivity
import wifi.sundry.entity.PictureItem

class SplbActivity : AdActivity() {
    companion object{
        /**
         * Static for Java callers, so they can write SplbActivity.start(context); a null context
         * starts nothing.
         */
        @JvmStatic
        fun start(from:Context?){
            if (from != null) {
                from.startActivity<SplbActivity>()
            }
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_splb
    }
    override fun initViews() {
        // The top bar's right image button closes the screen, the same result the back key gets in
        // dispatchKeyEvent.
        findViewById<QMUITopBarLayout>(id.topBar).addRightImageButton(R.mipmap.back_icon, R.id.top_bar_right_image)
            .setOnClickListener {
                finish()
            }
        // Fourteen entries; the list order is the page order. The adapter reads only getPath of
        // each entry.
        val d:ArrayList<PictureItem> = ArrayList()
        d.add(
            PictureItem(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1258728283%2C1604664348%26fm%3D222%26app%3D106%26f%3DJPEG%3Fw%3D657%26h%3D370%26s%3DFD9AEB1796897CE8186D4CD40300C022&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=e8a229289a9ce48f8305b82ff43d327e",
                "漫话安全——Wi-Fi安全篇",
                "https://vd2.bdstatic.com/mda-niabmmdv9hpwrcvf/hd/cae_h264/1662884091325078204/mda-niabmmdv9hpwrcvf.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663043405-0-0-ca6ea46cdaaf38690cb44e9d5e75d4ce&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0005089829&vid=7493584112465446089&abtest=104378_1&klogid=0005089829"
            )
        )
        d.add(
            PictureItem(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D2598381302%2C4172441433%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=b4554f6a3994604f8b676355a2c85850",
                "漫话安全——Wi-Fi安全篇",
                "https://vd4.bdstatic.com/mda-nf49bs4g9ah4e8bt/sc/cae_h264/1654416806114099244/mda-nf49bs4g9ah4e8bt.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663043986-0-0-322f97ed5b87ddcbfee840cbb992cdec&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0586500700&vid=10155591962401977148&abtest=104378_1&klogid=0586500700"
            )
        )
        d.add(
            PictureItem(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fa1861345c4d07e888d5b244ee6083a2b.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=7e7af2a6e94369b63a09a2156f2748a3",
                "漫话安全——Wi-Fi安全篇",
                "https://vd2.bdstatic.com/mda-kcjn3kmmtw48x2ey/v1-cae/sc/mda-kcjn3kmmtw48x2ey.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663053276-0-0-76e074777b26d7143922d0362767fa2d&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=2676220836&vid=13989871652515582186&abtest=104378_1&klogid=2676220836"
            )
        )
        d.add(
            PictureItem(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fscrop%2Fa32e3eb00d0f4d93e5559acc344a4b17.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=d283905372486121c305e0b9d0944986",
                "漫话安全——Wi-Fi安全篇",
                "https://vd2.bdstatic.com/mda-kifih0bzq38c5iaw/v1-cae/hd/mda-kifih0bzq38c5iaw.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663053317-0-0-e6e60a4699797f8fe38ee27e218b8f29&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=2717608186&vid=7617209901449468753&abtest=104378_1&klogid=2717608186"
            )
        )
        d.add(
            PictureItem(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1538046723%2C3611879853%26fm%3D222%26app%3D106%26f%3DJPEG%3Fw%3D657%26h%3D370%26s%3DAD01A05CBC8BCF7400BB329502001089&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=0dc22dc433848ca169be052a61709abe",
                "漫话安全——Wi-Fi安全篇",
                "https://vd2.bdstatic.com/mda-ni5bzihwae6tqwpe/sc/cae_h264/1662453138670797630/mda-ni5bzihwae6tqwpe.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663053337-0-0-9d8edf6a2dee0874843dcae487171494&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=2737481486&vid=13317551769514558773&abtest=104378_1&klogid=2737481486"
            )
        )
        d.add(
            PictureItem(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1514399455%2C400918436%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=c369fdde695fb55a47acb0eddad081ce",
                "漫话安全——Wi-Fi安全篇",
                "https://vd2.bdstatic.com/mda-mk5mptz26ey7q7nj/sc/cae_h264_nowatermark/1636213285988616030/mda-mk5mptz26ey7q7nj.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663053371-0-0-ac2dcb753c57d058108b25b01c515e9f&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=2771524313&vid=8468636585572954549&abtest=104378_1&klogid=2771524313"
            )
        )
        d.add(
            PictureItem(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fprocessed%2F9faf4791f1fb5cf05cbfb521ef2a45f4.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=7beffe9fbbb5fdae9ddd64f636738867",
                "漫话安全——Wi-Fi安全篇",
                "https://vd3.bdstatic.com/mda-memiy0hfqasjms7x/sc/cae_h264/1621661620562654065/mda-memiy0hfqasjms7x.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663054725-0-0-a1699aa46113b23fd4a0be4eb84ad512&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0525020688&vid=11668811710721967067&abtest=104378_1&klogid=0525020688"
            )
        )
        d.add(
            PictureItem(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbcba92652e2d19f2486287e2ae3f7eac.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=fd0db949a149e638d3fba7161a688a75",
                "漫话安全——Wi-Fi安全篇",
                "https://vd2.bdstatic.com/mda-ignsrrx1mw3hhaq9/sc/mda-ignsrrx1mw3hhaq9.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663054775-0-0-c340bb30741af7b7052b5233eb60ff0b&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0575611059&vid=3222526687223917040&abtest=104378_1&klogid=0575611059"
            )
        )
        d.add(
            PictureItem(
                "https://gimg0.baidu.com/gimg/src=https%3A%2F%2Fpic.rmb.bdstatic.com%2Fbb08c55c3f578cf04f51198912de4621.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=f65e47b4e585e5d652a55f670301a3ec",
                "漫话安全——Wi-Fi安全篇",
                "https://vd2.bdstatic.com/mda-jihq52epfyy8jyk0/sc/mda-jihq52epfyy8jyk0.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663054788-0-0-da5b763b2802c7d9cc9b8035a93a07de&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0588281000&vid=1942933320793166396&abtest=104378_1&klogid=0588281000"
            )
        )
        d.add(
            PictureItem(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F25153a950adb2a7ce5cac188999ef2035315.png&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=9b414778bef94defaa4844d8600d8b08",
                "漫话安全——Wi-Fi安全篇",
                "https://vd4.bdstatic.com/mda-kag65jqcsatzbzqf/v1-cae/sc/mda-kag65jqcsatzbzqf.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663054810-0-0-8dc1ece9894b65fd05b760bf7c7304c0&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0610764237&vid=9745310737188996198&abtest=104378_1&klogid=0610764237"
            )
        )
        d.add(
            PictureItem(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F151827307177b122df136fab0bd6c570b196453133.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=cd7d16656ce256c2c85b99de0abf8b09",
                "漫话安全——Wi-Fi安全篇",
                "https://vd2.bdstatic.com/mda-ib9xw4tkmz8q25wg/sc/mda-ib9xw4tkmz8q25wg.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663054829-0-0-f0282560cacdd6e904a304cb16b2979a&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0629337667&vid=6282081956207669389&abtest=104378_1&klogid=0629337667"
            )
        )
        d.add(
            PictureItem(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1137965117%2C2702247932%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=1fc3d7b0bbb9bf48d05dbe88d0783b81",
                "漫话安全——Wi-Fi安全篇",
                "https://vd4.bdstatic.com/mda-mgdfx1gchu76cjgd/sc/cae_h264_nowatermark/1626263424074460680/mda-mgdfx1gchu76cjgd.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663054849-0-0-b5f0198397beab51c2724027c2994335&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0649424467&vid=564971442669282182&abtest=104378_1&klogid=0649424467"
            )
        )
        d.add(
            PictureItem(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D552706271%2C77135732%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=987847e8ab2dde5546bd7e920bd2e1eb",
                "漫话安全——Wi-Fi安全篇",
                "https://vd4.bdstatic.com/mda-mhjih0add37g3vx3/sc/cae_h264_nowatermark/1629464949142157211/mda-mhjih0add37g3vx3.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663054871-0-0-4d8977f084a26de19897b6ca14092727&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0671610875&vid=11864616164385572722&abtest=104378_1&klogid=0671610875"
            )
        )
        d.add(
            PictureItem(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fprocessed%2Fdb85adf6ad26bbc219c46ee60f0ff66d.png&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=46fb785ce4d72c61370e7a2261773a68",
                "漫话安全——Wi-Fi安全篇",
                "https://vd4.bdstatic.com/mda-km8dm230nsbdjy35/v1-cae/sc/mda-km8dm230nsbdjy35.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1663054904-0-0-c8156ff17c86215ba62d4c6b0dbf896c&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0704615845&vid=4569573061812979028&abtest=104378_1&klogid=0704615845"
            )
        )
        // Kept in a field because dispatchKeyEvent reads its itemCount when moving down.
        adapter = Adapter(d)
        findViewById<ViewPager2>(id.viewPager).adapter = adapter
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child. That
        // RecyclerView's layout manager is how scheduleVideoPlay finds the attached page view for
        // a position.
        val recyclerView: RecyclerView = findViewById<ViewPager2>(id.viewPager).getChildAt(0) as RecyclerView
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        findViewById<ViewPager2>(id.viewPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Stored in a field rather than captured, because the delayed runnable in
                // scheduleVideoPlay reads it only when it runs.
                currentPosition = position
                super.onPageSelected(position)

                // Logs the selected index and how many page views the pager's RecyclerView has
                // attached right now.
                Log.i("8989","position --"+position+":"+layoutManager.childCount)
                this@SplbActivity.scheduleVideoPlay()


            }


        })
    }

    /**
     * The playing player is released at once, and the player start waits 200 ms. If the page at currentPosition is not
     * attached by then, findViewByPosition returns null and nothing starts. Calls made within the
     * delay all act on the same, latest position.
     */
    fun scheduleVideoPlay() {
        // Releasing first stops whatever player the manager holds, so the previous page's video
        // does not keep playing under the new page.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer()
        // Give the pager time to lay out the selected page before starting its player
        handler.postDelayed(
            {
                val vholder: View? = layoutManager.findViewByPosition(currentPosition)
                vholder.let {
                    // Each item_video page holds a NiceVideoPlayer with id videoPlayer, which
                    // onBindViewHolder sets up before any start.
                    val videoPlayer: NiceVideoPlayer? = it?.findViewById(id.videoPlayer)
                    videoPlayer?.start()

                }
                Log.i("8989","position == "+currentPosition +" la="+layoutManager+";")
                // The page is looked up again to give its player focus, so the centre key, which
                // dispatchKeyEvent passes on, can reach it.
                layoutManager.findViewByPosition(currentPosition)?.findViewById<NiceVideoPlayer>(id.videoPlayer)?.requestFocus()
            },
            200
        )
    }



    /**
     * Assigned once in initViews.
     */
    lateinit var adapter:Adapter
    /**
     * Index last reported by onPageSelected; it starts at 0, the pager's first page.
     */
    private  var currentPosition = 0
    /**
     * Main-looper handler for the delayed start; onPause clears every pending callback on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Assigned in initViews; onResume checks isInitialized before it reaches this field through
     * scheduleVideoPlay.
     */
    lateinit var layoutManager: LinearLayoutManager
    /**
     * One page per PictureItem; each bind passes the item's path to that page's NiceVideoPlayer.
     */
    class Adapter(private var list: ArrayList<PictureItem> = ArrayList()): RecyclerView.Adapter<Adapter.ViewHolder>() {
        /**
         * Taken from the parent in onCreateViewHolder. RecyclerView creates a holder before it
         * binds one, so this is set when onBindViewHolder builds a controller.
         */
        lateinit var context: Context

        /**
         * A plain holder; the player view is looked up from itemView on each bind.
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            context = parent.context
            /**
             * attachToRoot is false because RecyclerView adds the page view itself.
             */
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (list[position].getPath().contains("rawresource")){

            }else if (list[position].getPath().startsWith("android")){

            }
            // Every bind sets the player type, the source and a new controller again, so a
            // recycled page plays the path of the position it is bound to now.
            holder.itemView.findViewById<NiceVideoPlayer>(id.videoPlayer).setPlayerType(222)
            holder.itemView.findViewById<NiceVideoPlayer>(id.videoPlayer).setUp(list[position].getPath(),null)
            val controller = TxVideoPlayerController(context)
            holder.itemView.findViewById<NiceVideoPlayer>(id.videoPlayer).setController(controller)

        }

        /**
         * The page count equals the list size. With an empty list the pager has no pages and
         * scheduleVideoPlay finds no view to start.
         */
        override fun getItemCount(): Int {
            return list.size
        }
    }



    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only key-up events (action 1, KeyEvent.ACTION_UP) change pages, so one press moves one
        // page even though both the down and the up event pass through here.
        if (event!!.action == 1) when (event.keyCode) {
            KeyEvent.KEYCODE_BACK-> finish()
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Example: on page 3, UP selects page 2; on page 0 nothing changes.
                if (findViewById<ViewPager2>(id.viewPager).currentItem >0){
                    val ll = findViewById<ViewPager2>(id.viewPager).currentItem -1
                    // setCurrentItem fires onPageSelected, which stores the new index and
                    // schedules playback for it.
                    findViewById<ViewPager2>(id.viewPager)
                        .setCurrentItem(ll)
                }

            }
            KeyEvent.KEYCODE_DPAD_DOWN->{
               // Example: with 14 pages and page 5 showing, DOWN selects page 6.
               if (findViewById<ViewPager2>(id.viewPager).currentItem < adapter.itemCount){
                   val ll = findViewById<ViewPager2>(id.viewPager).currentItem +1
                   findViewById<ViewPager2>(id.viewPager)
                       .setCurrentItem(ll)
               }
            }
        }
        // Swallow every key except centre, volume and mute keys
        if(event.keyCode!=KeyEvent.KEYCODE_DPAD_CENTER&&event.keyCode!=KeyEvent.KEYCODE_VOLUME_DOWN&&event.keyCode!=KeyEvent.KEYCODE_VOLUME_UP&&event.keyCode!=KeyEvent.KEYCODE_VOLUME_MUTE&&event.keyCode!=KeyEvent.KEYCODE_MUTE )
        // Returning true marks the event handled, so the framework's own back handling does not
        // run. BACK closes the screen only through the finish call above, on key up.
        return  true
        // Centre, volume and mute keys go through normal dispatch, reaching the focused view and
        // the system.
        return super.dispatchKeyEvent(event)
    }

    /**
     * onPause pauses the playing player and drops a pending start. onResume calls
     * scheduleVideoPlay, which releases it before starting the visible player again.
     */
    override fun onPause() {
        super.onPause()
        // Suspend, not release, so the same player stays with the manager until scheduleVideoPlay
        // or onStop releases it.
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer()
        // A null token matches every callback and message on this handler, including a start
        // scheduled just before the pause.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Skips scheduling while initViews has not yet set the layout manager.
        if (this::layoutManager.isInitialized)
        scheduleVideoPlay()
    }

    override fun onStop() {
        super.onStop()
        // Releasing on stop frees the player while the screen is hidden. When the screen returns,
        // onResume starts the visible page again through scheduleVideoPlay.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer()
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy, while the activity is still alive.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer()
        super.onDestroy()
    }

}
