package tai.wifi.sundry.activty

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.internet.key.manager.R
import com.king.camera.scan.h_2
import com.king.camera.scan.i
import com.king.camera.scan.k
import com.king.zxing.c.c
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.melrivel.pickmedialib.PickerMediaContract
import com.melrivel.pickmedialib.PickerMediaParameter
import com.melrivel.pickmedialib.PickerMediaResult
import com.google.zxing.Result
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.activity_scan.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread
import tai.wifi.sundry.App
import tai.wifi.sundry.ad.AdActivity

class ScanCodeActivity : AdActivity(), k.a<Result> {

    companion object {
        fun launch(context: Context?) {
            context?.let {
                it.startActivity<ScanCodeActivity>()
            }
        }
    }

    private lateinit var mCameraScan: k<Result>

    /**
     * Minute precision, with no seconds, in the device's default locale.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun getLayoutId() = R.layout.activity_scan

    override fun initViews() {
        topbar.setTitle("扫二维码")
        vfv.visibility = View.GONE
        // Removes the bottom constraint so ll_elb is placed only by its top margin.
        ll_elb.layoutParams = (ll_elb.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            setMargins(0, QMUIDisplayHelper.dp2px(this@ScanCodeActivity, 500), 0, 0)
        }
        tv_info.text = "将取景框对准二维码，即可自动扫描"

        topbar.addLeftBackImageButton().setOnClickListener { onBackClick(it) }
        val picker = registerForActivityResult(PickerMediaContract()) { onImagePicked(it) }
        topbar.addRightTextButton("相册", R.id.topbar_right_btn).setOnClickListener { picker.launch(PickerMediaParameter().picture()) }

        // 初始化 CameraX 并启动扫码
        startCamera()
        // 设置闪光灯控制
        ll_elb.setOnClickListener { onTorchClick(it) }
        showBannerAd(fl_banner)

    }

    /**
     * 创建分析器
     */
    private fun createAnalyzer(): com.king.camera.scan.o.a<Result> {
        val options = com.king.zxing.a().apply {
            m(true)
            l(true)
        }
        return c(options)
    }

    private fun onTorchClick(view: View) {
        mCameraScan.enableTorch(!mCameraScan.b())
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onImagePicked(result: PickerMediaResult) {
        // Only the first picked item is decoded, and only when something was picked.
        if (result.isPicked) {
            val path = result.resultData[0].path
            decodeImage(path)
        }
    }

    private fun startCamera() {
        // onDestroy calls release on mCameraScan without a check, so it must be assigned here
        // before the activity can be destroyed.
        mCameraScan = i(this, previewView)
        mCameraScan.i(ScanCodeListener(this))
        // 配置初始状态
        mCameraScan.j(false).k(true).g(com.king.camera.scan.p.c.a(context, 1)).apply {
            h(true)
            i(this@ScanCodeActivity).e(true).f(createAnalyzer())
        }
        mCameraScan.a()
    }

    /**
     * 扫码回调
     */
    override fun r(result: h_2<Result>) {
        mCameraScan.e(false)

        // 统一生成扫描结果内容
        val content = buildString {
            append("二维码")
            append("格式：")
            append(result.a().barcodeFormat).append("\n")
            append("扫描时间：")
            append(timeFormat.format(Date(result.a().timestamp))).append("\n")
            append("二维码")
            append("来源：相机识别")
        }

        // 构建弹窗对话框
        QMUIDialog.MessageDialogBuilder(activity)
            .setTitle("扫描结果").setCancelable(false)
            .setMessage(result.a().text)
            .addAction("关闭") { d, _ ->
                d.dismiss()
            }
            .addAction(0, "复制", 0) { d, _ ->
                d.dismiss()
                // Copies the same text that the dialog body shows.
                App.getInstance().copyToClipboard(result.a().text)
            }
            .show()
    }

    override fun onDestroy() {
        // The scanner is released before the base class runs its destroy steps.
        mCameraScan.release()
        super.onDestroy()
    }

    private fun decodeImage(path: String) {
        // 界面显示正在分析
        showLoading("")
        // The file is read and decoded on a background thread. BitmapFactory.decodeFile returns
        // null for a file it cannot decode, and all view changes wait for uiThread.
        doAsync {
            val text = com.king.zxing.d.a.i(
                BitmapFactory.decodeFile(path)
            )
            uiThread {
                hideLoading()
                // Both null and empty text count as "no code found". The loading view is hidden in
                // every case.
                if (text == null || text.isEmpty()) {
                    showTip(topbar, "未识别到二维码")
                } else {
                    val content = buildString {
                        append("扫描时间：")
                        append(timeFormat.format(Date(System.currentTimeMillis()))).append("\n")
                        append("二维码")
                        append("来源：图片识别")
                    }

                    QMUIDialog.MessageDialogBuilder(activity)
                        .setTitle("扫描结果").setCancelable(false)
                        .setMessage(text)
                        .addAction("关闭") { d, _ ->
                            d.dismiss()
                        }
                        .addAction(0, "复制", 0) { d, _ ->
                            d.dismiss()
                            App.getInstance().copyToClipboard(text)
                        }
                        .show()
                }
            }
        }
    }
}
