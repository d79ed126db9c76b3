/*
 * Holds three static lookup tables that are filled on first use and then shared by every caller: a
 * table from icon file names to display names, a list of translation language title/code pairs,
 * and that list with an "auto" entry in front. getThirdPartyApps asks the package manager for
 * every launcher activity and builds an AppInfo for each one whose package is not in the icon
 * table. The icon table acts as the filter that separates known preinstalled apps from the rest.
 * The returned lists are the cached objects themselves, so a caller that changes them changes what
 * every later call returns.
 */
package tai.wifi.sundry.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.melrivel.pickmedialib.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wifi.sundry.entity.AppInfo;
import wifi.sundry.entity.TitleCodePair;

/**
 * 应用信息
 */
public class AppInfoHelper {

    /**
     * Cache for getAutoLanguageList: empty until the first call, then "auto" followed by every
     * entry of languageList.
     */
    private static final ArrayList<TitleCodePair> autoLanguageList = new ArrayList<>();
    /**
     * Cache for getLanguageList; emptiness is the only sign that it has not been filled yet.
     */
    private static final ArrayList<TitleCodePair> languageList = new ArrayList<>();
    /**
     * Keys are a package or activity name plus ".png", or a bare image file name; values are
     * display names. Only getIconNameMap reads it, and membership is the only thing checked.
     */
    private static final Map<String, String> iconNameMap = new HashMap<>();

    // 初始化图标与名称的映射
    private static void initIconNameMap() {
        // Called only when the map is empty, so the puts run once in normal use; calling it again
        // would overwrite each key with the same value.
        Map<String, String> map = iconNameMap;
        map.put("com.android.browser.png", "浏览器");
        map.put("com.android.calculator2.png", "计算器");
        map.put("com.huawei.calculator.png", "华为计算器");
        map.put("com.android.calendar.png", "日历");
        map.put("com.huawei.calendar.png", "华为日历");
        map.put("com.android.contacts.activities.DialtactsActivity.png", "拨号");
        map.put("com.android.contacts.png", "联系人");
        map.put("com.huawei.contacts.png", "华为联系人");
        map.put("com.android.deskclock.png", "时钟");
        map.put("com.huawei.deskclock.png", "华为时钟");
        map.put("com.android.documentsui.png", "下载");
        map.put("com.android.email.png", "电子邮件");
        map.put("com.huawei.email.png", "华为电子邮件");
        map.put("com.android.gallery3d.png", "图库");
        map.put("com.huawei.photos.png", "华为图库");
        map.put("com.android.hwmirror.png", "镜子");
        map.put("com.android.mediacenter.png", "音乐");
        map.put("com.huawei.music.png", "华为音乐");
        map.put("com.android.mms.png", "短信");
        map.put("com.android.settings.png", "设置");
        map.put("com.android.soundrecorder.png", "录音机");
        map.put("com.huawei.soundrecorder.png", "华为录音机");
        map.put("com.huawei.welinknow.png", "Link Now");
        map.put("com.android.stk.png", "SIM卡应用");
        map.put("com.android.stk.StkLauncherActivity.png", "SIM卡应用1");
        map.put("com.android.stk.StkLauncherActivity2.png", "SIM卡应用2");
        map.put("com.android.systemui.flashlight.FlashlightActivity.png", "手电筒");
        map.put("com.example.android.notepad.png", "备忘录");
        map.put("com.huawei.notepad.png", "华为备忘录");
        map.put("com.hicloud.android.clone.png", "手机克隆");
        map.put("com.huawei.accountagent.png", "云服务");
        map.put("com.huawei.android.findmyphone.png", "查找我的手机");
        map.put("com.huawei.android.FMRadio.png", "收音机");
        map.put("com.huawei.android.hwouc.png", "系统更新");
        map.put("com.huawei.android.remotecontroller.png", "智能遥控");
        map.put("com.huawei.android.thememanager.png", "主题");
        map.put("com.huawei.android.tips.png", "玩机技巧");
        map.put("com.huawei.android.totemweather.png", "天气");
        map.put("com.huawei.android.totemweatherapp.png", "天气");
        map.put("com.huawei.appmarket.png", "应用市场");
        map.put("com.huawei.bone.png", "华为穿戴");
        map.put("com.huawei.browser.png", "浏览器");
        map.put("com.huawei.camera.png", "相机");
        map.put("com.huawei.compass.png", "指南针");
        map.put("com.huawei.fans.png", "花粉俱乐部");
        map.put("com.huawei.gameassistant.png", "游戏助手");
        map.put("com.huawei.gamebox.global.png", "游戏盒子");
        map.put("com.huawei.gamebox.png", "游戏盒子");
        map.put("com.huawei.gamecenter.png", "游戏中心");
        map.put("com.huawei.health.png", "运动健康");
        map.put("com.huawei.hidisk.png", "文件管理");
        map.put("com.huawei.himovie.overseas.png", "华为视频");
        map.put("com.huawei.himovie.png", "视频");
        map.put("com.huawei.hiskytone.png", "天际通");
        map.put("com.huawei.meetime.png", "畅连");
        map.put("com.huawei.hnreader.png", "荣耀阅读");
        map.put("com.huawei.hwireader.png", "华为阅读");
        map.put("com.huawei.honorclub.android.png", "荣耀俱乐部");
        map.put("com.huawei.KoBackup.png", "备份");
        map.put("com.huawei.lives.png", "生活服务");
        map.put("com.huawei.phoneservice.png", "会员服务");
        map.put("com.huawei.smarthome.png", "智能家居");
        map.put("com.huawei.systemmanager.png", "手机管家");
        map.put("com.huawei.trustspace.png", "支付保护中心");
        map.put("com.huawei.vassistant.png", "语音助手");
        map.put("com.huawei.vdrive.png", "驾驶模式");
        map.put("com.huawei.wallet.png", "钱包");
        map.put("com.vmall.client.png", "华为商城");
        map.put("com.huawei.hwmarket.vr.png", "VR");
        map.put("com.huawei.hwread.al.png", "阅读");
        map.put("huawei.com.android.manager.png", "安卓");
        map.put("com.huawei.HwMultiScreenShot.png", "滚动截屏");
        map.put("icon_shortcut_arrow.png", "快捷方式图标遮罩");
        map.put("icon_shortcut.png", "快捷方式图标背板");
        map.put("icon_shortcut_mask.png", "快捷方式图标蒙版");
        map.put("portal_ring_inner_holo.png", "文件夹");
        map.put("ic_widget_bg.png", "一键优化背景图");
        map.put("ic_widget_circle.png", "一键优化-循环背景");
        map.put("ic_widget_glowline_danger.png", "一键优化-危险");
        map.put("ic_widget_glowline_risk.png", "一键优化-有风险");
        map.put("ic_widget_glowline_safe.png", "一键优化-安全");
        map.put("ic_widget_preview.png", "一键优化预览图");
        map.put("deskclock_bg.png", "时钟背板");
        map.put("calendar_background.png", "日历背板");
        map.put("cloudy.png", "多云");
        map.put("cold.png", "寒冷");
        map.put("duststorm.png", "尘暴");
        map.put("fog.png", "尘暴");
        map.put("haze.png", "阴霾");
        map.put("hot.png", "热");
        map.put("most-cloudy-night.png", "夜间多云");
        map.put("mostlycloudy.png", "局部多云");
        map.put("rain.png", "雨");
        map.put("showers.png", "阵雨");
        map.put("snow.png", "雪");
        map.put("sunny.png", "晴");
        map.put("thundershowers.png", "雷阵雨");
        map.put("unknown.png", "未知的");
        map.put("windy.png", "风");
    }

    // 图标与名称的映射表
    private static Map<String, String> getIconNameMap() {
        Map<String, String> map = iconNameMap;
        // Lazy fill: the first call fills the map, and later calls return the same instance
        // unchanged.
        if (map.isEmpty()) {
            initIconNameMap();
        }
        return map;
    }

    // 语言列表（包含自动检测）
    public static ArrayList<TitleCodePair> getAutoLanguageList() {
        ArrayList<TitleCodePair> list = autoLanguageList;
        if (list.isEmpty()) {
            // The "auto" entry goes in first so it sits at index 0, ahead of the real languages.
            list.add(new TitleCodePair("自动检测", "auto"));  // 自动检测
            // Copies the entries of languageList at this moment, filling that list first if
            // needed; entries added to languageList later do not show up here.
            list.addAll(getLanguageList());
        }
        return list;
    }

    // 语言列表
    public static ArrayList<TitleCodePair> getLanguageList() {
        ArrayList<TitleCodePair> list = languageList;
        // Fills the list once; the order written below is the order callers get, and each second
        // argument is the code stored with the title.
        if (list.isEmpty()) {
            list.add(new TitleCodePair("中文", "zh"));    // 中文
            list.add(new TitleCodePair("英语", "en"));    // 英语
            list.add(new TitleCodePair("日语", "jp"));    // 日语
            list.add(new TitleCodePair("韩语", "kor"));   // 韩语
            list.add(new TitleCodePair("法语", "fra"));   // 法语
            list.add(new TitleCodePair("西班牙语", "spa"));  // 西班牙语
            list.add(new TitleCodePair("俄语", "ru"));    // 俄语
            list.add(new TitleCodePair("葡萄牙语", "pt")); // 葡萄牙语
            list.add(new TitleCodePair("德语", "de"));    // 德语
            list.add(new TitleCodePair("意大利语", "it")); // 意大利语
            list.add(new TitleCodePair("丹麦语", "dan"));  // 丹麦语
            list.add(new TitleCodePair("荷兰语", "nl"));  // 荷兰语
            list.add(new TitleCodePair("马来语", "may")); // 马来语
            list.add(new TitleCodePair("瑞典语", "swe")); // 瑞典语
            list.add(new TitleCodePair("印尼语", "id"));  // 印尼语
            list.add(new TitleCodePair("波兰语", "pl"));  // 波兰语
            list.add(new TitleCodePair("罗马尼亚语", "rom")); // 罗马尼亚语
            list.add(new TitleCodePair("土耳其语", "tr")); // 土耳其语
            list.add(new TitleCodePair("希腊语", "el"));  // 希腊语
            list.add(new TitleCodePair("匈牙利语", "hu")); // 匈牙利语
        }
        return list;
    }

    // 第三方应用（启动器中不在映射表内的应用）
    public static List<AppInfo> getThirdPartyApps(Context context) {
        List<AppInfo> apps = new ArrayList<>();
        final PackageManager pm = context.getPackageManager();

        Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Returns one ResolveInfo per launcher activity, so a package with two launcher activities
        // gives two entries and two AppInfo objects.
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(launcherIntent, 0);

        for (ResolveInfo info : resolveInfoList) {
            // The lookup key is built from the package name, not the activity. For example,
            // package "com.android.settings" gives "com.android.settings.png", which is in the
            // map, so that app is skipped.
            String iconName = info.activityInfo.applicationInfo.packageName + ".png";
            String pkg = info.activityInfo.applicationInfo.packageName;
            String apk = info.activityInfo.applicationInfo.sourceDir;
            // The map is a deny list: only packages with no matching key go on to be reported as
            // third-party.
            if (!getIconNameMap().containsKey(iconName)) {
                // These two package keys are not in the map but are skipped all the same, so they
                // never appear in the result.
                if (iconName.equals("com.android.systemui.png") ||
                        iconName.equals("com.huawei.mycenter.png")) {
                    continue;
                }
                Log.d("ThisUtils", "getThirdParty: " + iconName);
                AppInfo app = new AppInfo();
                app.setName(iconName);
                app.setPackageName(pkg);
                app.setSourceDir(apk);
                // The label from the package manager is the final name stored on the AppInfo.
                app.setName(pm.getApplicationLabel(info.activityInfo.applicationInfo).toString());
                // Stores the application icon after conversion by BitmapUtils.drawableToBitmap, and
                // the activity's own icon next to it.
                app.setIcon(BitmapUtils.drawableToBitmap(pm.getApplicationIcon(info.activityInfo.applicationInfo)));
                // Loaded from the ResolveInfo, so it may differ from the application-level icon
                // stored in the line above.
                app.setIconDrawable(info.loadIcon(pm));
                apps.add(app);
            }
        }
        // The result is empty when no launcher activity falls outside the map; it is a new list on
        // each call.
        return apps;
    }
}
