/*
 * Offers four buttons that each store an action code in selectedAction and show an ad. Once the ad
 * closes, onAdClosed posts doActionOnResume, which runs the stored action. Code 1 opens a WiFi
 * input dialog, and its callback renders a QR code into qr_img. Code 2 asks for camera permission
 * and then launches the scanner. Code 3 starts WlqdActivity.
 */
package tai.wifi.sundry.fragment

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.internet.key.manager.R
import com.king.zxing.util.CodeUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.melrivel.pickmedialib.util.PermissionUtils

import tai.wifi.sundry.R as SundryR
import tai.wifi.sundry.activty.ScanCodeActivity
import tai.wifi.sundry.activty.WlqdActivity
import tai.wifi.sundry.ad.AdFragment
import tai.wifi.sundry.view.WifiInputDialog

class Tab3wifiFragment : AdFragment() {
    private fun onQrGenerated(type: Int, content: String?) {
        // Builds a 600-pixel QR bitmap from the dialog's content, shows it in qr_img, and anchors
        // the tip to the generate view.
        val qrBitmap = CodeUtils.createQRCode(content, 600)
        requireView().findViewById<ImageView>(SundryR.id.qr_img).setImageBitmap(qrBitmap)
        showSuccessTip(requireView().findViewById<ImageView>(SundryR.id.generate), "生成成功")
    }

    private fun onWifiQrClick(view: View) {
        selectedAction = 1
        showAd()
    }

    /**
     * Uses the same code as onWifiQrClick, so the generate button also leads to the WiFi input
     * dialog.
     */
    private fun onWifiScanClick(view: View) {
        selectedAction = 1
        showAd()
    }

    private fun onScanQrClick(view: View) {
        selectedAction = 2
        showAd()
    }

    private fun onWlqdClick(view: View) {
        selectedAction = 3
        showAd()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab3wifi
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews() {
        requireView().findViewById<QMUITopBarLayout>(SundryR.id.qq).setTitle("WiFi二维码")

        requireView().findViewById<ImageView>(SundryR.id.iv_create_wifi_qr)
            .setOnClickListener { this.onWifiQrClick(it) }
        // Both iv_create_wifi_qr and generate map to action 1.
        requireView().findViewById<ImageView>(SundryR.id.generate)
            .setOnClickListener { this.onWifiScanClick(it) }
        requireView().findViewById<ImageView>(SundryR.id.iv_search)
            .setOnClickListener { this.onScanQrClick(it) }
        requireView().findViewById<ImageView>(SundryR.id.iv_check_wifi)
            .setOnClickListener { this.onWlqdClick(it) }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Posting runs the action on a later main-thread message instead of inside the ad-closed
        // callback.
        requireView().findViewById<QMUITopBarLayout>(SundryR.id.qq).post(Runnable { doActionOnResume() })
    }

    // Runs the action that was chosen before the ad was shown
    private fun doActionOnResume() {
        when (selectedAction) {
            // The dialog's callback passes type and content straight to onQrGenerated.
            1 -> WifiInputDialog.showDialog(activity) { type: Int, content: String? ->
                onQrGenerated(
                    type,
                    content
                )
            }

            // Only onGranted is overridden, so ScanCodeActivity launches only when CAMERA is
            // granted.
            2 -> PermissionUtils.request(activity, "用于扫描二维码",
                object : PermissionUtils.Callback {
                    override fun onGranted() {
                        ScanCodeActivity.launch(activity)
                    }
                }, Manifest.permission.CAMERA)

            3 -> {
                // Shadows the nullable activity property with requireActivity(), which throws
                // instead of yielding null when the fragment is detached.
                val activity = requireActivity()
                activity.startActivity(Intent(activity, WlqdActivity::class.java))
            }
        }
    }

    /**
     * -1 matches no branch, so onAdClosed does nothing until a button is pressed.
     */
    private var selectedAction: Int = -1
}
