/*
 * Launch screen that fetches remote ad configuration, starts the analytics and ad SDKs, optionally
 * shows a splash ad, and then opens MainActivity. Control runs from initData to one of the two
 * config fetches, then to proceedToAd, which after 500 ms calls initAds. initAds ends in goToMain
 * directly or through the splash ad callbacks. The outcome of each fetch is written into the
 * static AdConfig and AdActivity fields that the rest of the app reads, and the two fetches share
 * retryCount.
 */
package tai.wifi.sundry.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.internet.key.manager.R;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttpFormParam;

import java.util.Map;

import tai.wifi.sundry.MainActivity;
import tai.wifi.sundry.ad.AdActivity;
import tai.wifi.sundry.ad.AdConfig;
import tai.wifi.sundry.ad.AdManager;
import tai.wifi.sundry.ad.ScreenUtils;
import tai.wifi.sundry.base.BaseActivity;
import wifi.sundry.entity.ConfigResponse;

/**
 * 开机页
 */

public class LauncherActivity extends BaseActivity {


    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer; //开屏广告展示区域


    /**
     * Starts at 1. A failure at 1 or 2 bumps it and retries, and a failure at 3 gives up. At most
     * three requests are made before proceedToAd runs with whatever AdConfig already holds.
     */
    private int retryCount = 1; //配置请求失败重试次数累加


    /**
     * With ads disabled it goes straight to MainActivity. Otherwise it starts Umeng and the ad
     * SDK, and each init outcome ends in goToMain, either directly or after the splash ad.
     */
    private void initAds() {
        if (!AdConfig.adDisabled) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            AdManager.init(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    // A failed SDK init also turns ads off in the shared AdConfig, so later ad
                    // checks see them as disabled.
                    AdConfig.adDisabled = true;
                    LauncherActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMain();
                        }
                    });
                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    // showSplash was decided by the config response; when it is false the launcher
                    // skips the splash ad.
                    if (AdConfig.showSplash) {
                        loadSplashAd2();
                    } else {
                        LauncherActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMain();
                            }
                        });
                    }


                }

            });


        } else {
            goToMain();
        }


    }

    /**
     * Asks for a splash ad sized to the full screen, in dp for the template size and in px for the
     * image size. A load failure, a render failure and the closing of the ad each lead to
     * goToMain. A successful load alone does nothing, because the ad is shown only once it has
     * rendered.
     */
    private void loadSplashAd2() {

        //创建开屏广告请求参数AdSlot
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        float expressWidth = ScreenUtils.getScreenWidthDp(this);
        float expressHeight = ScreenUtils.pxToDp(this, height);

        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getSplashId())

                //模板广告的期望大小,单位dp
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                //px
                .setImageAcceptedSize(width, height)
                .build();
        TTAdManager adManager = AdManager.getAdManager();
        TTAdNative adNativeLoader = adManager.createAdNative(this);
        adNativeLoader.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {

                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (csjSplashAd == null) {
                    return;
                }
                // The container is made visible before showSplashView attaches the ad to it.
                mSplashContainer.setVisibility(View.VISIBLE);
                //展示广告，并传入广告展示的容器
                csjSplashAd.showSplashView(mSplashContainer);

                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {

                        goToMain();
                    }
                });

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                goToMain();
            }
        }, 3500);


    }


    /**
     * Fetches remote config with the fixed key. A 200 reply that carries data sets the app name,
     * the vendor configs, the ad switch, the ad mode, the ad delay and the splash flag. Any other
     * reply sets adDisabled from the ad switch alone. Both a reply and the final error after the
     * retries lead to proceedToAd.
     */
    private void fetchConfig() {
        RxHttpFormParam request = RxHttpFormParam.postForm("api/queryConfigByKey");
        request.add("key", "com.internet.key.manager");

        request.asClass(ConfigResponse.class).to(RxLife.to(this))
                .subscribe(new DefaultObserver<ConfigResponse>() {
            @Override
            public void onNext(ConfigResponse data) {
                if (data.getCode() == 200) {
                    Map<String, String> conf = data.getData();
                    if (conf != null) {
                        AdConfig.setAppName(conf.get("appName"));
                        AdConfig.setHuaweiConfig(conf.get("huawei"));
                        AdConfig.setVivoConfig(conf.get("vivo"));
                        AdConfig.setXiaomiConfig(conf.get("xiaomi"));
                        AdConfig.setOppoConfig(conf.get("oppo"));
                        AdConfig.setThreeConfig(conf.get("three"));
                        // In this branch the switch can only turn ads off; a value other than 1
                        // leaves adDisabled as it was.
                        if (data.getAdSwitch() == 1) {
                            AdConfig.adDisabled = true;
                        }
                        // The response's adMode is the default. A map entry of "1" to "5" replaces
                        // it, and any other string, null included, keeps it.
                        AdConfig.adMode = data.getAdMode();
                        String adMode = conf.get("adMode");
                        if ("1".equals(adMode)) AdConfig.adMode = 1;
                        else if ("2".equals(adMode)) AdConfig.adMode = 2;
                        else if ("3".equals(adMode)) AdConfig.adMode = 3;
                        else if ("4".equals(adMode)) AdConfig.adMode = 4;
                        else if ("5".equals(adMode)) AdConfig.adMode = 5;
                        String adDelay = conf.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                // The value is in minutes: "5" gives 5 * 60 * 1000 = 300000 ms. A
                                // non-numeric value is logged and the previous delay stays.
                                AdActivity.adDelay = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // Because && binds tighter than ||, the splash shows when zol is empty and
                        // adMode is not 3, or whenever the channel is not restricted. For example,
                        // zol empty and mode 2 shows it, and zol set on a restricted channel hides
                        // it.
                        if(TextUtils.isEmpty(conf.get("zol")) && AdConfig.adMode!=3 || !AdConfig.isChannelRestricted()){
                            AdConfig.showSplash = true;
                        }else {
                            AdConfig.showSplash = false;
                        }
                    } else {
                        // Without a data map the switch decides both ways: 1 disables ads, and any
                        // other value enables them.
                        AdConfig.adDisabled = data.getAdSwitch() == 1;
                    }
                } else {
                    AdConfig.adDisabled = data.getAdSwitch() == 1;
                }
                proceedToAd();

            }

            @Override
            public void onError(Throwable e) {
                if (retryCount > 2) {
                    proceedToAd();
                } else {
                    retryCount++;
                    fetchConfig(); // 重试请求
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * An empty splash id forces ads off, so initAds then goes straight to MainActivity. The 500 ms
     * post delays the start of the ad SDK.
     */
    private void proceedToAd() {
        if(TextUtils.isEmpty(AdConfig.getSplashId())){
            AdConfig.adDisabled = true;
        }
        // 延迟0.5秒后执行initAds方法
        new Handler().postDelayed(()->{
            initAds();

        }, 500);
    }




    /**
     * Starts MainActivity, then empties the splash container so the ad view is detached before the
     * launcher finishes.
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }

        finish();
    }

    /**
     * Same flow as fetchConfig, but keyed by AdConfig.getConfigKey(), and it sets neither the app
     * name nor the vendor configs. It also disables ads when status is "0" and the entry named by
     * the channel string equals "1.1", ignoring case.
     */
    private void fetchConfigByChannel() {
        RxHttpFormParam request = RxHttpFormParam.postForm("api/queryConfigByKey");
        request.add("key", AdConfig.getConfigKey());

        request.asClass(ConfigResponse.class).to(RxLife.to(this))
                .subscribe(new DefaultObserver<ConfigResponse>() {
            @Override
            public void onNext(ConfigResponse data) {
                if (data.getCode() == 200) {
                    Map<String, String> conf = data.getData();
                    if (conf != null) {
                        if ("0".equals(conf.get("status"))
                                && "1.1".equalsIgnoreCase(conf.get(LauncherActivity.this.getString(R.string.channel)))) {
                            AdConfig.adDisabled = true;
                        }

                        if (data.getAdSwitch() == 1) {
                            AdConfig.adDisabled = true;
                        }
                        AdConfig.adMode = data.getAdMode();
                        String adMode = conf.get("adMode");
                        if ("1".equals(adMode)) AdConfig.adMode = 1;
                        else if ("2".equals(adMode)) AdConfig.adMode = 2;
                        else if ("3".equals(adMode)) AdConfig.adMode = 3;
                        else if ("4".equals(adMode)) AdConfig.adMode = 4;
                        else if ("5".equals(adMode)) AdConfig.adMode = 5;
                        String adDelay = conf.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                AdActivity.adDelay = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        if(TextUtils.isEmpty(conf.get("zol")) && AdConfig.adMode!=3 || !AdConfig.isChannelRestricted()){
                            AdConfig.showSplash = true;
                        }else {
                            AdConfig.showSplash = false;
                        }
                    } else {
                        AdConfig.adDisabled = data.getAdSwitch() == 1;
                    }
                } else {
                    AdConfig.adDisabled = data.getAdSwitch() == 1;
                }
                proceedToAd();
            }

            @Override
            public void onError(Throwable e) {
                if (retryCount > 2) {
                    proceedToAd();
                } else {
                    retryCount++;
                    fetchConfigByChannel(); // 重试请求
                }
            }


            @Override
            public void onComplete() {
            }
        });
    }



    /**
     * Registers with Umeng under the channel resource string and switches page tracking to
     * automatic collection.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.umengAppKey, this.getString(R.string.channel),
                UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations remove the exit transition from every finish of the launcher, the one
        // from goToMain included.
        this.overridePendingTransition(0, 0);
    }

    @Override
    protected void initData() {
        // A launch that only brings an existing task to the front finishes here without fetching
        // config again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            //被带到前台时直接结束当前页
            finish();
        } else {
            // Resets AdActivity's static ad timing state before a new round of configuration.
            AdActivity.lastAdShowTime = 0;
            AdActivity.lastAdLoadTime = 0;
            AdActivity.firstShow = true;
            // The fixed-key fetch runs when the config key is "1" or no splash id is set;
            // otherwise the channel-keyed fetch runs.
            if ("1".equals(AdConfig.getConfigKey()) || TextUtils.isEmpty(AdConfig.getSplashId()))
                fetchConfig();
            else
                fetchConfigByChannel();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must precede any content view, so the no-title and fullscreen
        // settings are applied before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }




}
