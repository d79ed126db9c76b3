/*
 * Shows recognised text in an editable field and lets the user copy, edit or share it. The text
 * arrives as a string extra under PARAMS_CONTENT, put there by the companion start, and initViews
 * reads it once. Copy and share read the field at click time, so they act on any edits the user
 * made. isTextScrollable backs the touch listener that keeps the parent from intercepting drags on
 * the text.
 */
package tai.wifi.sundry.activty

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import com.internet.key.manager.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity
import tai.wifi.sundry.App
import tai.wifi.sundry.R.id
import tai.wifi.sundry.ad.AdActivity
import tai.wifi.sundry.helper.FileUtils

class DistinguishActivity : AdActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_distinguish
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        val topBar = findViewById<QMUITopBarLayout>(id.topBar)
        topBar.setTitle("识别结果")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton("复制", R.id.top_bar_right_text).setOnClickListener {
            val content = findViewById<EditText>(id.etContent).text.toString()
            if (content.isEmpty()) {
                Toast.makeText(this, "无内容可复制！", Toast.LENGTH_SHORT).show()
            } else {
                App.getInstance().copyToClipboard(content)
            }
        }

        val content = intent.getStringExtra(PARAMS_CONTENT)
        if (content == null || content.isEmpty()) {
            Toast.makeText(this, "未识别到内容！", Toast.LENGTH_SHORT).show()
            // Returning here also skips the touch, edit, share and banner setup below, so only the
            // top bar buttons work on an empty result.
            return
        }

        val edContent = findViewById<EditText>(id.etContent)
        edContent.setText(content)
        // Keep the parent from stealing the touch while the text itself can scroll
        edContent.setOnTouchListener { _, event ->
            if (isTextScrollable()) {
                edContent.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    edContent.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false lets the EditText still handle the event itself, so scrolling and
            // cursor placement keep working; the listener only changes whether the parent may
            // intercept.
            false
        }

        findViewById<QMUIAlphaImageButton>(id.btnEdit).setOnClickListener {
            edContent.requestFocus()
            // Moves the cursor to the end of the text before the keyboard is requested.
            edContent.setSelection(edContent.text.length)
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(edContent, InputMethodManager.SHOW_IMPLICIT)
        }
        findViewById<QMUIAlphaImageButton>(id.btnShare).setOnClickListener {
            val s = findViewById<EditText>(id.etContent).text.toString()
            if (s.isEmpty()) {
                Toast.makeText(this, "无内容可分享！", Toast.LENGTH_SHORT).show()
            } else {
                FileUtils.shareText(this, s)
            }
        }

        showBannerAd(findViewById(id.bannerView), findViewById(id.bannerView2))
    }

    private fun isTextScrollable(): Boolean {
        val edContent = findViewById<EditText>(id.etContent)
        val offset = edContent.scrollY
        // range is how far the text layout extends past the visible area inside the paddings:
        // layout 800 px, view 500 px and paddings 20 and 20 give 800 - 460 = 340, while text
        // shorter than the view gives a negative range.
        val range = (edContent.layout.height
                - (edContent.height - edContent.compoundPaddingTop - edContent.compoundPaddingBottom))
        // With range 340 and scrollY 0, the check 0 < 339 holds, so it returns true; with range
        // -100 at scrollY 0 both tests fail, and the parent keeps its touch handling.
        return range != 0 && (offset > 0 || offset < range - 1)
    }

    companion object {
        private const val PARAMS_CONTENT = "paramsContent"

        fun start(context: Context?, content: String) {
            // A null context starts nothing.
            context?.let {
                it.startActivity<DistinguishActivity>(PARAMS_CONTENT to content)
            }
        }
    }
}
