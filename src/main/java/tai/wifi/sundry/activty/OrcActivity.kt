/*
 * Lets the user pick one of four recognition types, then captures or picks an image and sends its
 * path to BaiduOcr, opening DistinguishActivity with the text. A click on a grid item stores the
 * position in ocrType and shows an ad, and the flow only continues to checkCameraPermission from
 * onAdClosed. Type 0 goes straight to a permission prompt and the camera, while the other types
 * first offer a bottom sheet to choose camera or album. Both sources report back through the
 * launchers registered in initViews, which end in recognize, where ocrType picks the BaiduOcr
 * call.
 */
package tai.wifi.sundry.activty

import android.Manifest
import android.content.Context
import android.content.Intent
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.internet.key.manager.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.melrivel.pickmedialib.PickerMediaContract
import com.melrivel.pickmedialib.MediaModel
import com.melrivel.pickmedialib.PickerMediaParameter
import com.melrivel.pickmedialib.util.PermissionUtils
import org.jetbrains.anko.startActivity
import tai.wifi.sundry.R.id
import tai.wifi.sundry.ad.AdActivity
import tai.wifi.sundry.adapter.OcrAdapter
import tai.wifi.sundry.decoration.GridSpaceItemDecoration
import tai.wifi.sundry.helper.SpCounter
import tai.wifi.sundry.ocr.BaiduOcr
import tai.wifi.sundry.ocr.OcrCallback

class OrcActivity : AdActivity() {

    /**
     * Grid position of the chosen type, 0 to 3; it is written on item click and read later by
     * checkCameraPermission and recognize, so it must be set before the ad closes.
     */
    private var ocrType = 0
    /**
     * Both launchers are nullable and called with ?., so a launch attempted before initViews
     * registers them does nothing.
     */
    private var pickMediaLauncher: ActivityResultLauncher<PickerMediaParameter>? = null
    private var cameraLauncher: ActivityResultLauncher<Intent>? = null

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            context?.let {
                it.startActivity<OrcActivity>()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_orc
    }

    override fun initViews() {
        val topBar = findViewById<QMUITopBarLayout>(id.topBar)
        topBar.setTitle("扫描")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        val ocrAdapter = OcrAdapter(
            listOf(
                R.mipmap.ic_ocr01,
                R.mipmap.ic_ocr02,
                R.mipmap.ic_ocr03,
                R.mipmap.ic_ocr04
            )
        )
        // Only the position is kept here; the rest of the flow waits for the ad to close.
        ocrAdapter.setOnItemClickListener { _, _, position: Int ->
            ocrType = position
            showAd()
        }
        val rvOrcType = findViewById<RecyclerView>(id.recyclerView)
        rvOrcType.layoutManager = GridLayoutManager(activity, 2)
        rvOrcType.addItemDecoration(
            GridSpaceItemDecoration(
                2, QMUIDisplayHelper.dp2px(activity, 9), QMUIDisplayHelper.dp2px(
                    activity, 9
                )
            )
        )
        rvOrcType.adapter = ocrAdapter

        // Request code 1 matches the value set when the album is opened from showOcrSourceDialog;
        // a cancelled pick or any other code starts no recognition.
        pickMediaLauncher = registerForActivityResult(PickerMediaContract()) { pickerResult ->
            if (pickerResult.isPicked && pickerResult.requestCode == 1) {
                val imgList: List<MediaModel> = pickerResult.resultData
                // Only the first picked item is used.
                val path = imgList[0].path
                recognize(path)
            }
        }

        cameraLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    // The image path is read from the picturePath extra of the returned intent; a
                    // missing or empty value starts no recognition.
                    result.data?.let { data: Intent ->
                        val path = data.getStringExtra("picturePath")
                        if (!path.isNullOrEmpty()) {
                            recognize(path)
                        }
                    }

                }
            }
    }

    /**
     * Continues the flow that an item click in initViews started with showAd.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        // Posting to the top bar runs the prompt after the current layout pass has been handled,
        // not inside onAdClosed itself.
        findViewById<QMUITopBarLayout>(id.topBar).post { checkCameraPermission() }
    }

    private fun checkCameraPermission() {
        // Type 0 skips the source sheet and only offers the camera.
        if (ocrType == 0) {
            QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("提示")
                .setCancelable(false)
                .setMessage("使用相机功能，需要相机和存储权限，是否授权")
                .addAction("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                .addAction(0, "确定", 0) { dialog, _ ->
                    dialog.dismiss()
                    // Only onGranted is overridden here; on grant, a toast about photo orientation
                    // is shown, then the camera screen opens and its result returns through
                    // cameraLauncher.
                    PermissionUtils.request(activity, "用于识别拍照和保存图片", object : PermissionUtils.Callback {
                        override fun onGranted() {
                            Toast.makeText(
                                this@OrcActivity,
                                "请勿横向拍照，以免造成识别错误",
                                Toast.LENGTH_SHORT
                            ).show()
                            cameraLauncher?.launch(Intent(activity, PhotographActivity::class.java))
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                }
                .show()
        } else {
            showOcrSourceDialog()
        }
    }

    private fun showOcrSourceDialog() {
        // Bottom sheet for types 1 to 3 offering camera, album or cancel; each option dismisses
        // the sheet before acting.
        val bottomSheetDialog = BottomSheetDialog(context, R.style.CustomDialog)
        bottomSheetDialog.setContentView(R.layout.dialog_ocr)
        bottomSheetDialog.findViewById<TextView>(id.tvCamera)?.setOnClickListener {
            bottomSheetDialog.dismiss()
            QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("提示")
                .setCancelable(false)
                .setMessage("使用相机功能，需要相机和存储权限，是否授权")
                .addAction("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                .addAction(0, "确定", 0) { dialog, _ ->
                    dialog.dismiss()
                    // Same prompt and permission request as for type 0, but without the
                    // orientation toast.
                    PermissionUtils.request(activity, "用于识别拍照和保存图片", object : PermissionUtils.Callback {
                        override fun onGranted() {
                            cameraLauncher?.launch(Intent(activity, PhotographActivity::class.java))
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                }
                .show()
        }
        bottomSheetDialog.findViewById<TextView>(id.tvAlbum)?.setOnClickListener {
            bottomSheetDialog.dismiss()
            pickMediaLauncher?.run {
                // picture() and requestCode(1) configure the picker, and the 1 is checked again in
                // the pickMediaLauncher callback.
                launch(PickerMediaParameter().apply {
                    picture()
                    requestCode(1)
                })
            }
        }
        bottomSheetDialog.findViewById<TextView>(id.tvCancel)?.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }

    private fun recognize(path: String) {
        val sp = SpCounter(activity, "sp")
        if (sp.get("times", 1) >= 5) {
            sp.clear()
            return
        }

        sp.put("times", sp.get("times", 0) + 1)

        // Both callback branches hide this loading indicator first, so either outcome removes it.
        showLoading("正在识别...")
        val ocrCallback = object : OcrCallback {
            override fun onError(msg: String) {
                hideLoading()
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(result: String) {
                hideLoading()
                // An empty result shows a toast instead of opening DistinguishActivity.
                if (result.isEmpty()) {
                    Toast.makeText(activity, "未识别到内容！", Toast.LENGTH_SHORT).show()
                } else {
                    DistinguishActivity.start(activity, result)
                }
            }
        }
        // Positions follow the order of the four grid images: 0 is general text, 1 is an ID card,
        // 2 is a bank card and 3 is a business license.
        when (ocrType) {
            0 -> BaiduOcr.recognizeGeneralText(this, path, ocrCallback)
            1 -> BaiduOcr.recognizeIdCard(this, path, ocrCallback)
            2 -> BaiduOcr.recognizeBankCard(this, path, ocrCallback)
            3 -> BaiduOcr.recognizeBusinessLicense(this, path, ocrCallback)
        }
    }
}
