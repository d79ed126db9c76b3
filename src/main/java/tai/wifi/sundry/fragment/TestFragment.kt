/*
 * Provides a test screen with four buttons that launch a media picker for one image, up to nine
 * images, videos or audio files. One launcher, registered in onAttach, serves all four buttons.
 * Each button builds a PickerMediaParameter with a media type, an optional maximum and a distinct
 * requestCode. onPickResult uses that code to decide which tip to show on the top bar.
 */
package tai.wifi.sundry.fragment

import android.content.Context
import android.view.View
import android.widget.Button

import androidx.activity.result.ActivityResultLauncher

import com.internet.key.manager.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.melrivel.pickmedialib.MediaModel
import com.melrivel.pickmedialib.PickerMediaContract
import com.melrivel.pickmedialib.PickerMediaParameter
import com.melrivel.pickmedialib.PickerMediaResult

import tai.wifi.sundry.R as SundryR
import tai.wifi.sundry.base.BaseFragment

class TestFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_test
    }

    override fun initExtras() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach happens before the fragment starts, which the Activity Result
        // API requires. The launcher is assigned here, and every click handler depends on it.
        pickerLauncher = registerForActivityResult(PickerMediaContract()) { result ->
            this.onPickResult(result)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews() {
        requireView().findViewById<QMUITopBarLayout>(SundryR.id.topBar).setTitle(R.string.app_name)

        requireView().findViewById<Button>(SundryR.id.btn_select_image)
            .setOnClickListener { this.onSelectImageClick(it) }
        requireView().findViewById<Button>(SundryR.id.btn_select_images)
            .setOnClickListener { this.onSelectImagesClick(it) }
        requireView().findViewById<Button>(SundryR.id.btn_select_video)
            .setOnClickListener { this.onSelectVideoClick(it) }
        requireView().findViewById<Button>(SundryR.id.btn_select_audio)
            .setOnClickListener { this.onSelectAudioClick(it) }
    }

    private fun onPickResult(result: PickerMediaResult?) {
        // The !! throws if the contract delivers a null result. When isPicked is false, nothing is
        // shown.
        if (result!!.isPicked) {
            // The requestCode set by each click handler picks the branch. For example, a selection
            // of 3 videos arrives with code 3 and shows the "选择了" + 3 + "个视频" tip.
            when (result.requestCode) {
                // Code 1 shows the path of the first entry. This reads index 0 and casts it to
                // MediaModel, so it relies on a non-empty list of that type.
                1 -> showNormalTip(
                    requireView().findViewById<QMUITopBarLayout>(SundryR.id.topBar),
                    (result.resultData.get(0) as MediaModel).path
                )

                2 -> showNormalTip(
                    requireView().findViewById<QMUITopBarLayout>(SundryR.id.topBar),
                    "选择了" + result.resultData.size + "张图片"
                )

                3 -> showNormalTip(
                    requireView().findViewById<QMUITopBarLayout>(SundryR.id.topBar),
                    "选择了" + result.resultData.size + "个视频"
                )

                4 -> showNormalTip(
                    requireView().findViewById<QMUITopBarLayout>(SundryR.id.topBar),
                    "选择了" + result.resultData.size + "个音频"
                )
            }
        }
    }

    private fun onSelectImageClick(view: View) {
        // Copied into a local so that the null check and launch use one value. The launcher is
        // null only before onAttach has run.
        val l = pickerLauncher
        if (l != null) {
            // Sets no max, so the single-image request uses the library's own default count.
            val imageIntent = PickerMediaParameter()
            imageIntent.picture() // 设置类型为图片
            imageIntent.requestCode(1) // 设置requestCode
            l.launch(imageIntent)
        }
    }

    private fun onSelectImagesClick(view: View) {
        val l = pickerLauncher
        if (l != null) {
            val imagesIntent = PickerMediaParameter()
            imagesIntent.picture() // 设置类型为图片
            // Limits the multi-image pick to 9 items, and requestCode 2 routes the result to the
            // count tip.
            imagesIntent.max(9) // 设置图片选择最大数量
            imagesIntent.requestCode(2) // 设置requestCode
            l.launch(imagesIntent)
        }
    }

    private fun onSelectVideoClick(view: View) {
        val l = pickerLauncher
        if (l != null) {
            val videoIntent = PickerMediaParameter()
            videoIntent.video() // 设置类型为视频
            videoIntent.max(9) // 设置视频选择最大数量
            videoIntent.requestCode(3) // 设置requestCode
            l.launch(videoIntent)
        }
    }

    private fun onSelectAudioClick(view: View) {
        val l = pickerLauncher
        if (l != null) {
            val audioIntent = PickerMediaParameter()
            audioIntent.audio() // 设置类型为音频
            audioIntent.max(9) // 设置音频选择最大数量
            audioIntent.requestCode(4) // 设置requestCode
            l.launch(audioIntent)
        }
    }

    /**
     * Null until onAttach assigns it. After that, all four select buttons share this one launcher.
     */
    private var pickerLauncher: ActivityResultLauncher<PickerMediaParameter>? = null
}
