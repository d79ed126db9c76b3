/*
 * Opens a camera preview with a shutter, a flash toggle and a back button, and each captured
 * picture path ends up in one of two places depending on the "TYPE" extra. With TYPE 0 the path
 * goes back to the caller as the "picturePath" result extra. Any other value shows the language
 * bar and passes the path, together with the current source and target languages, to
 * TranslatePictureActivity. The screen finishes in both cases. The source and target languages are
 * changed by the two selection dialogs and the swap button, and they are read only when the
 * picture arrives.
 */
package tai.wifi.sundry.activty

import android.content.Intent
import android.view.View
import com.internet.key.manager.R
import kotlinx.android.synthetic.main.activity_photograph.*
import tai.wifi.sundry.ad.AdActivity
import wifi.sundry.entity.TitleCodePair
import tai.wifi.sundry.helper.AppInfoHelper
import tai.wifi.sundry.helper.CameraController
import tai.wifi.sundry.view.MenuDialogBuilder

class PhotographActivity : AdActivity() {

    private var cameraController: CameraController? = null

    private var sourceLang = "auto"  // 默认自动检测
    private var targetLang = "en"    // 默认目标语言

    override fun getLayoutId() = R.layout.activity_photograph

    override fun initViews() {
        // A missing extra defaults to 0, so a plain start behaves as the return-the-path mode.
        val type = intent.getIntExtra("TYPE", 0)

        rl_photograph.visibility = if (type == 0) View.GONE else View.VISIBLE

        // The controller is nullable so that onDestroy can release it and drop it, after which
        // every ?. call here does nothing.
        cameraController = CameraController(this, texture_view)
            .apply { startPreview() }
            .also { controller ->
                controller.setOnPictureListener(object : CameraController.PictureListener {
                    override fun onPictureSelected(picturePath: String) {
                        // The type value is captured by the listener, so the mode chosen at
                        // startup applies to every picture.
                        if (type == 0) {
                            val intent = Intent().apply {
                                putExtra("picturePath", picturePath)
                            }
                            setResult(RESULT_OK, intent)
                        } else {
                            // The languages are read at callback time, so whatever was picked or
                            // swapped last is what gets sent.
                            TranslatePictureActivity.start(
                                context,
                                picturePath,
                                sourceLang,
                                targetLang
                            )
                        }
                        // Runs in both branches, so exactly one picture is handled per visit to
                        // this screen.
                        finish()
                    }
                })
            }

        // 初始化点击事件
        btn_back.setOnClickListener { closeScreen(it) }
        btn_flash.setOnClickListener { toggleFlash(it) }
        btn_shutter.setOnClickListener { capturePhoto(it) }

        if (type != 0) {
            setupLanguageSwitchers()
        }

        // 设置 Banner
        showBannerAd(fl_banner, f_container)

    }

    private fun closeScreen(view: View) {
        finish()
    }

    private fun toggleFlash(view: View) {
        val button = btn_flash
        // The button's selected state is the only record of the flash setting, and the icon and
        // the controller call below both follow it.
        button.isSelected = !button.isSelected
        if (button.isSelected) {
            button.setImageResource(R.mipmap.ic_photograph_flash_t)
            cameraController?.setFlash(true) // 点亮闪灯
        } else {
            button.setImageResource(R.mipmap.ic_photograph_flash_f)
            cameraController?.setFlash(false) // 关闭闪灯
        }
    }

    private fun capturePhoto(view: View) {
        cameraController?.takePicture()
    }

    private fun setupLanguageSwitchers() {
        tv_source_lang.setOnClickListener { showSourceDialog(it) }
        tv_target_lang.setOnClickListener { showTargetDialog(it) }
        btn_swap.setOnClickListener { swapLanguages(it) }
    }

    private fun showSourceDialog(view: View) {
        val list = AppInfoHelper.getAutoLanguageList()
        val dialog = MenuDialogBuilder(this).apply {
            addWifiItems(list) { dialog, index ->
                dialog.dismiss()
                // The item is fetched again by the tapped index, so this depends on
                // getAutoLanguageList returning the list in the same order the dialog showed.
                val data = AppInfoHelper.getAutoLanguageList()[index] as TitleCodePair
                sourceLang = data.getCode()
                tv_source_lang.text = data.getTitle()
            }
        }
        dialog.show()
    }

    private fun showTargetDialog(view: View) {
        val list = AppInfoHelper.getLanguageList()
        val dialog = MenuDialogBuilder(this).apply {
            addWifiItems(list) { dialog, index ->
                dialog.dismiss()
                // Uses the same index lookup as the source dialog, but against getLanguageList.
                val data = AppInfoHelper.getLanguageList()[index] as TitleCodePair
                targetLang = data.getCode()
                tv_target_lang.text = data.getTitle()
            }
        }
        dialog.show()
    }

    private fun swapLanguages(view: View) {
        // The swap is skipped while the source is "auto", so a swap can never move "auto" into the
        // target. For example, source "zh" and target "en" become "en" and "zh", and the two
        // labels trade places.
        if (sourceLang == "auto") return
        val temp = sourceLang
        // The source label is copied to a String before it is overwritten on the next line.
        val text = tv_source_lang.text.toString()
        tv_source_lang.text = tv_target_lang.text
        tv_target_lang.text = text
        sourceLang = targetLang
        targetLang = temp
    }

    override fun shouldShowBanner(): Boolean = false


    override fun onDestroy() {
        super.onDestroy()
        // Released after super.onDestroy(), then nulled so that any late click does nothing.
        cameraController?.release()
        cameraController = null
    }
}
