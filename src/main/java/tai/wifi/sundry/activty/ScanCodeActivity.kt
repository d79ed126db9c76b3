/*
 * Scans QR codes in two ways: live through the back camera, or from a picture chosen in the
 * gallery. The camera path sends frames from CameraScan to QRCodeAnalyzer and delivers a hit to
 * onScanResultCallback. The gallery path decodes the file on a background thread. Both paths end
 * in the same non-cancellable dialog, which shows the decoded text and offers a copy action.
 * mCameraScan is lateinit and is set in startCamera during initViews, so the torch click and
 * onDestroy both rely on initViews having run first. The shared scan layout is adjusted here: vfv
 * is hidden and the torch row is moved.
 */
package tai.wifi.sundry.activty

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.constraintlayout.widget.ConstraintLayout
import com.internet.key.manager.R
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.BaseCameraScan
import com.king.camera.scan.CameraScan
import com.king.camera.scan.analyze.Analyzer
import com.king.camera.scan.config.CameraConfig
import com.king.zxing.DecodeConfig
import com.king.zxing.analyze.QRCodeAnalyzer
import com.king.zxing.util.CodeUtils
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

class ScanCodeActivity : AdActivity(), CameraScan.OnScanResultCallback<Result> {

    companion object {
        fun launch(context: Context?) {
            context?.let {
                it.startActivity<ScanCodeActivity>()
            }
        }
    }

    private lateinit var mCameraScan: CameraScan<Result>

    /**
     * Shared by the camera and gallery paths. The pattern formats times to the minute in the
     * device locale.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun getLayoutId() = R.layout.activity_scan

    override fun initViews() {
        topbar.setTitle("扫二维码")
        vfv.visibility = View.GONE
        // Clears the row's bottom constraint and pins it 500dp down instead. On a density-3 screen
        // that is 1500px. The params are reassigned so the change takes effect.
        ll_elb.layoutParams = (ll_elb.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            setMargins(0, QMUIDisplayHelper.dp2px(this@ScanCodeActivity, 500), 0, 0)
        }
        tv_info.text = "将取景框对准二维码，即可自动扫描"

        topbar.addLeftBackImageButton().setOnClickListener { onBackClick(it) }
        // AndroidX requires this registration before the activity reaches STARTED, so initViews
        // must run no later than that.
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
    private fun createAnalyzer(): Analyzer<Result> {
        // tryHarder trades decoding speed for more thorough searching, and vertical code support
        // is turned on as well.
        val options = DecodeConfig().apply {
            setTryHarder(true)
            setSupportVerticalCode(true)
        }
        return QRCodeAnalyzer(options)
    }

    private fun onTorchClick(view: View) {
        // Toggles the torch by inverting the state the scanner reports.
        mCameraScan.enableTorch(!mCameraScan.isTorchEnabled())
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onImagePicked(result: PickerMediaResult) {
        // Only the first picked item is decoded, and only when something was picked.
        if (result.isPicked) {
            // Only the first picked item is used, as noted above.
            val path = result.resultData[0].path
            decodeImage(path)
        }
    }

    private fun startCamera() {
        mCameraScan = BaseCameraScan(this, previewView)
        mCameraScan.setOnScanResultCallback(ScanCodeListener(this))
        // 配置初始状态
        mCameraScan.setPlayBeep(false).setVibrate(true).setCameraConfig(CameraConfig.createDefault(context, CameraSelector.LENS_FACING_BACK)).apply {
            setNeedAutoZoom(true)
            setOnScanResultCallback(this@ScanCodeActivity).setAnalyzeImage(true).setAnalyzer(createAnalyzer())
        }
        mCameraScan.startCamera()
    }

    /**
     * 扫码回调
     */
    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        // Analysis is stopped as soon as a result arrives, so a single scan produces a single
        // dialog. Nothing in this class turns analysis back on.
        mCameraScan.setAnalyzeImage(false)

        // 统一生成扫描结果内容
        val content = buildString {
            append("二维码")
            append("格式：")
            append(result.result.barcodeFormat).append("\n")
            append("扫描时间：")
            append(timeFormat.format(Date(result.result.timestamp))).append("\n")
            append("二维码")
            append("来源：相机识别")
        }

        // 构建弹窗对话框
        QMUIDialog.MessageDialogBuilder(activity)
            .setTitle("扫描结果").setCancelable(false)
            .setMessage(result.result.text)
            .addAction("关闭") { d, _ ->
                d.dismiss()
            }
            .addAction(0, "复制", 0) { d, _ ->
                d.dismiss()
                // Copies the raw decoded text, the same string shown as the message.
                App.getInstance().copyToClipboard(result.result.text)
            }
            .show()
    }

    override fun onDestroy() {
        // The scanner is released before the base class tears down.
        mCameraScan.release()
        super.onDestroy()
    }

    private fun decodeImage(path: String) {
        // 界面显示正在分析
        showLoading("")
        // Decoding runs off the main thread, and only the dialog and the tip are posted back
        // through uiThread.
        doAsync {
            val text = CodeUtils.parseCode(
                BitmapFactory.decodeFile(path)
            )
            uiThread {
                hideLoading()
                // A null or empty result counts as nothing found and shows a tip instead of a
                // dialog.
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
