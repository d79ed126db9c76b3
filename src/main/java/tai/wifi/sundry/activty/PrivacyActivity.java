/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that start() puts on the intent. For the policy, loadPolicy() posts a form request and renders
 * the returned HTML. If the response is unusable or the request fails, it loads the bundled
 * privacy_policy.html asset instead. The agreement always comes from its asset file. Whichever
 * page finishes loading, the WebViewClient then calls page-side JavaScript functions to insert the
 * company name, the app name and, for one channel, an extra notice.
 */
package tai.wifi.sundry.activty;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.internet.key.manager.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttpFormParam;

import tai.wifi.sundry.base.BaseActivity;
import wifi.sundry.entity.PolicyResponse;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * A type of 0 opens the privacy policy, and any other value opens the user agreement.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, PrivacyActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        // A missing extra reads as 0, so an intent built without start() shows the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript has to be enabled for the evaluateJavascript calls in onPageFinished to run
        // the page's functions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        
        // 设置 WebViewClient 来处理页面加载完成后的替换
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面加载完成后执行替换
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                // The notice is injected only when the channel string resource equals "vivo"
                // exactly.
                if ("vivo".equals(getString(R.string.channel))) {
                    webView.evaluateJavascript("setNotice('为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
            }
        });

        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPolicy();
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::finishOnClick);
    }

    /**
     * Shows the loading indicator before posting the form. RxLife.to(this) binds the subscription
     * to this activity's lifecycle.
     */
    private void loadPolicy() {
        showLoading("加载中...");
        
        // 构建API请求
        RxHttpFormParam.postForm("api/getPolicy")
                .add("umengid", "com.internet.key.manager")
                .asClass(PolicyResponse.class)
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<PolicyResponse>() {
                    @Override
                    public void onNext(PolicyResponse response) {
                        hideLoading();
                        // All three checks must pass to use the server HTML: code 200, non-null
                        // data and non-empty content. For example, code 200 with content "" still
                        // falls back to the asset.
                        if (response.code == 200 && response.data != null && !TextUtils.isEmpty(response.data.content)) {
                            // API请求成功且有内容，使用返回的内容
                            String content = response.data.content;
                            // 直接使用HTML内容显示
                            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                        } else {
                            // API请求失败或无内容，使用默认的HTML文件
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // In RxJava, onError and onComplete never both run, so the loader must
                        // also be hidden here.
                        hideLoading();
                        // 请求失败，使用默认的HTML文件
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        // After a successful onNext, this hides the loader a second time.
                        hideLoading();
                    }
                });
    }

    private void finishOnClick(View view) {
        finish();
    }
}
