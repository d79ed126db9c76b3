/*
 * Translates a picture: start puts the picture path and the two language codes into the intent,
 * and bindClickListeners reads them back. If any is missing or empty, a toast is shown and the
 * screen closes. Otherwise BaiduTranslate.translateImage runs while a loading indicator shows, and
 * the banner ad is placed. The callback hides the loading indicator on both paths. On success it
 * parses the JSON with Gson into TranslateResponse and shows data.sumDst, or closes on an error
 * code or a parse failure.
 */
package tai.wifi.sundry.activty

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.internet.key.manager.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.google.gson.Gson
import org.jetbrains.anko.startActivity
import tai.wifi.sundry.ad.AdActivity
import wifi.sundry.entity.TranslateResponse
import tai.wifi.sundry.ocr.BaiduTranslate
import tai.wifi.sundry.ocr.OcrCallback

/**
 * 图片翻译
 */
class TranslatePictureActivity : AdActivity() {
    val viewCache = mutableMapOf<Int, View>()
    override fun getLayoutId(): Int {
        return R.layout.activity_translate_picture
    }

    override fun bindClickListeners() {
        (findCachedView(tai.wifi.sundry.R.id.t) as QMUIAlphaImageButton).setOnClickListener {
            onBackClick(this)
        }

        // These keys must match the ones start writes.
        val picturePath = intent.getStringExtra("picturePath")
        val languageFrom = intent.getStringExtra("languageFrom")
        val languageTo = intent.getStringExtra("languageTo")

        // After these checks the compiler treats all three values as non-null Strings, so
        // translatePicture can take them directly.
        if (picturePath.isNullOrEmpty() || languageFrom.isNullOrEmpty() || languageTo.isNullOrEmpty()) {
            Toast.makeText(this, "翻译参数错误！", Toast.LENGTH_SHORT).show()
            finish()
            // Returning stops the translation call and the banner ad from running after finish.
            return
        }

        translatePicture(picturePath, languageFrom, languageTo)
        showBannerAd(
            findCachedView(tai.wifi.sundry.R.id.a) as FrameLayout,
            findCachedView(tai.wifi.sundry.R.id.b) as FrameLayout
        )
    }

    private fun onBackClick(context: TranslatePictureActivity) {
        context.finish()
    }

    private fun translatePicture(picturePath: String, languageFrom: String, languageTo: String) {
        // Every callback path calls hideLoading, so the indicator never outlives the request.
        showLoading("正在翻译...")

        BaiduTranslate.translateImage(this, picturePath, languageFrom, languageTo, object : OcrCallback {
            override fun onError(msg: String) {
                hideLoading()
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(result: String) {
                hideLoading()
                // Malformed JSON, a null data field or a failed view cast all end in the catch
                // below, which shows a generic failure and closes.
                try {
                    val response = Gson().fromJson(result, TranslateResponse::class.java)
                    // A nonzero error code is treated as a failure: its message is shown and the
                    // screen closes.
                    if (response.errorCode != 0) {
                        Toast.makeText(context, response.errorMsg, Toast.LENGTH_SHORT).show()
                        finish()
                        return
                    }

                    (findCachedView(tai.wifi.sundry.R.id.tv_translation) as TextView).text = response.data.sumDst
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(context, "识别失败！", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        })
    }

    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    companion object {
        /**
         * With a null context nothing is started and no error is raised.
         */
        fun start(context: Context?, path: String, lFrom: String, lTo: String) {
            context?.let {
                it.startActivity<TranslatePictureActivity>(
                    "picturePath" to path,
                    "languageFrom" to lFrom,
                    "languageTo" to lTo
                )
            }
        }
    }
}
