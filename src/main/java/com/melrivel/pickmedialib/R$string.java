package com.melrivel.pickmedialib;

import com.internet.key.manager.R;

/**
 * The picker module's strings: the permission descriptions of PermissionUtils, each the app string
 * it stands for.
 */
public final class R$string {
    public static final int a = R.string.permission_desc_media_location;
    public static final int b = R.string.permission_desc_activity_recognition_legacy;
    public static final int c = R.string.permission_desc_activity_recognition;
    public static final int d = R.string.permission_desc_exact_alarm;
    public static final int e = R.string.permission_desc_notification;
    public static final int f = R.string.permission_desc_notification_listener;
    public static final int g = R.string.permission_desc_usage_stats;
    public static final int h = R.string.permission_desc_calendar;
    public static final int i = R.string.permission_desc_call_log;
    public static final int j = R.string.permission_desc_camera;
    public static final int k = R.string.permission_desc_contacts;
    public static final int l = R.string.permission_desc_overlay;
    public static final int m = R.string.permission_desc_notification_policy;
    public static final int n = R.string.permission_desc_installed_apps;
    public static final int o = R.string.permission_desc_battery_optimization;
    public static final int p = R.string.permission_desc_install_packages;
    public static final int q = R.string.permission_desc_location;
    public static final int r = R.string.permission_desc_background_location;
    public static final int s = R.string.permission_desc_record_audio;
    public static final int t = R.string.permission_desc_write_settings;
    public static final int u = R.string.permission_desc_nearby_devices;
    public static final int v = R.string.permission_desc_phone;
    public static final int w = R.string.permission_desc_picture_in_picture;
    public static final int x = R.string.permission_desc_sms;
    public static final int y = R.string.permission_desc_storage;
    public static final int z = R.string.permission_desc_fallback;
    public static final int A = R.string.permission_desc_vpn;

    private R$string() {
    }

}
