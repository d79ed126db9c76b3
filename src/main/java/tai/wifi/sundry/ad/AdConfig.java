/*
 * Keeps the raw per-store config strings that the setters push in, and answers each ad-id question
 * by parsing the string for the build's channel on every call. A missing, empty or malformed
 * string gives an empty config, so the id getters return "" and getConfigKey() returns "1" until a
 * config arrives. Because of this, AdManager.init must run after the setters, or the SDK starts
 * with an empty app id.
 */
package tai.wifi.sundry.ad;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.internet.key.manager.R;

import tai.wifi.sundry.App;

/**
 * The ad settings of this run. The config server gives one config per store (huawei, vivo, xiaomi,
 * oppo, and "three" for every other channel), each a JSON object such as
 * {"key":"k1","appId":"5000001","splash":"887000001","interstitial":"947000001","banner":"947000002"}.
 * The build's channel (R.string.channel) picks the one in force.
 */
public final class AdConfig {
    /** Set when the server switches ads off, the SDK fails to start or there is no splash id. */
    public static boolean adDisabled;
    /** Whether the launcher asks for a splash ad. */
    public static boolean showSplash;
    public static int adMode;
    public static String umengAppKey = "";

    private static String appName;
    private static String huaweiConfig;
    private static String vivoConfig;
    private static String xiaomiConfig;
    private static String oppoConfig;
    private static String threeConfig;

    private AdConfig() {
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public static String getAppName() {
        // A null or empty name set through setAppName falls back to the app_name string resource.
        return TextUtils.isEmpty(appName) ? App.getContext().getString(R.string.app_name) : appName;
    }

    public static void setHuaweiConfig(String config) {
        huaweiConfig = config;
    }

    public static void setVivoConfig(String config) {
        vivoConfig = config;
    }

    public static void setXiaomiConfig(String config) {
        xiaomiConfig = config;
    }

    public static void setOppoConfig(String config) {
        oppoConfig = config;
    }

    public static void setThreeConfig(String config) {
        threeConfig = config;
    }

    /** The splash ad id of this channel's config, or "" before a config arrives. */
    public static String getSplashId() {
        return orEmpty(channelConfig().splash);
    }

    /** The key of this channel's config on the config server; "1" means the package-name query. */
    public static String getConfigKey() {
        String key = channelConfig().key;
        // A config with no key, or no config at all, gives "1".
        return TextUtils.isEmpty(key) ? "1" : key;
    }

    public static String getAdAppId() {
        return orEmpty(channelConfig().appId);
    }

    public static String getInterstitialId() {
        return orEmpty(channelConfig().interstitial);
    }

    public static String getBannerId() {
        return orEmpty(channelConfig().banner);
    }

    /** The four stores' channels restrict splash ads; every other channel does not. */
    public static boolean isChannelRestricted() {
        // Keep these four names in step with channelConfig's switch, which maps the same channels
        // to their own config strings.
        switch (channel()) {
            case "huawei":
            case "vivo":
            case "xiaomi":
            case "oppo":
                return true;
            default:
                return false;
        }
    }

    private static String channel() {
        // Read from the build's string resource on every call, so the value stays the same for the
        // whole build.
        return App.getContext().getString(R.string.channel);
    }

    /**
     * Picks the raw string by channel and sends every unlisted channel to threeConfig. A new Gson
     * parses the string each time, so a setter call takes effect on the next getter call. Example:
     * channel "vivo" with vivoConfig unset gives an empty ChannelConfig, and getSplashId() then
     * returns "".
     */
    private static ChannelConfig channelConfig() {
        String raw;
        switch (channel()) {
            case "huawei":
                raw = huaweiConfig;
                break;
            case "vivo":
                raw = vivoConfig;
                break;
            case "xiaomi":
                raw = xiaomiConfig;
                break;
            case "oppo":
                raw = oppoConfig;
                break;
            default:
                raw = threeConfig;
        }
        ChannelConfig config = null;
        if (!TextUtils.isEmpty(raw)) {
            try {
                // Gson returns null for the JSON literal null, and a syntax error is caught and
                // logged; both cases end in the empty config returned below.
                config = new Gson().fromJson(raw, ChannelConfig.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return config == null ? new ChannelConfig() : config;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * The field names match the JSON keys; a key missing from the JSON leaves its field null,
     * which orEmpty turns into "".
     */
    private static class ChannelConfig {
        String key;
        String appId;
        String splash;
        String interstitial;
        String banner;
    }
}
