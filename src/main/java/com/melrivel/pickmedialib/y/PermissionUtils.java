/*
 * Turns Android permission names into localized, readable descriptions. toDescriptionList maps
 * each permission to a string resource, picking by SDK level where the wording differs, skips
 * unknown or inapplicable permissions and drops repeated descriptions. joinDescriptions then
 * concatenates the result with an ideographic comma, or falls back to a generic text when nothing
 * is left. getPermissionDescription chains the two steps.
 */
package com.melrivel.pickmedialib.y;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.internet.key.manager.R;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {
    /**
     * A permission list in which nothing maps to a description yields the fallback text rather
     * than an empty string.
     */
    public static String getPermissionDescription(Context context, List<String> permissions) {
        return joinDescriptions(context, toDescriptionList(context, permissions));
    }

    /**
     * Null or empty input returns the fallback text; otherwise the items are joined in order, e.g.
     * ["A", "B", "C"] gives "A、B、C".
     */
    public static String joinDescriptions(Context context, List<String> descriptions) {
        if (descriptions == null || descriptions.isEmpty()) {
            return context.getString(R.string.permission_desc_fallback);
        }
        StringBuilder builder = new StringBuilder();
        for (String descriptionList : descriptions) {
            // The separator goes before every item except the first, so there is no leading or
            // trailing comma.
            if (builder.length() != 0) {
                builder.append("、");
            }
            builder.append(descriptionList);
        }
        return builder.toString();
    }

    @NonNull
    public static List<String> toDescriptionList(Context context, List<String> permissions) {
        String string;
        // The SDK level is read once and reused by the version-dependent cases below.
        int sdkInt = Build.VERSION.SDK_INT;
        List<String> descriptions = new ArrayList<>();
        if (context == null) {
            return descriptions;
        }
        if (permissions == null) {
            return descriptions;
        }
        for (String permission : permissions) {
            // Each case either assigns string and breaks, or uses continue to skip the permission,
            // so the duplicate check below always sees a value set in this iteration. A null
            // element makes the string switch throw NullPointerException.
            switch (permission) {
                case "android.permission.WRITE_SETTINGS":
                    string = context.getString(R.string.permission_desc_write_settings);
                    break;
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.SEND_SMS":
                    string = context.getString(R.string.permission_desc_sms);
                    break;
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    string = context.getString(R.string.permission_desc_calendar);
                    break;
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    // From Android 10 (Q), call-log permissions get their own description. On
                    // older releases they use the phone text and so merge into the same entry as
                    // the phone group.
                    string = context.getString(sdkInt >= Build.VERSION_CODES.Q ? R.string.permission_desc_call_log : R.string.permission_desc_phone);
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    // Background location gets its own text only on Q or later, and only when
                    // neither fine nor coarse location is in the list. Example on Q:
                    // [ACCESS_BACKGROUND_LOCATION] gives the background text.
                    // [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION] maps both to the location
                    // text, and the duplicate check keeps a single entry.
                    string = context.getString((sdkInt < Build.VERSION_CODES.Q || permissions.contains("android.permission.ACCESS_FINE_LOCATION") || permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) ? R.string.permission_desc_location : R.string.permission_desc_background_location);
                    break;
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    string = context.getString(R.string.permission_desc_storage);
                    break;
                case "android.permission.ACCESS_NOTIFICATION_POLICY":
                    string = context.getString(R.string.permission_desc_notification_policy);
                    break;
                case "android.permission.ANSWER_PHONE_CALLS":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.CALL_PHONE":
                case "android.permission.USE_SIP":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                    string = context.getString(R.string.permission_desc_phone);
                    break;
                case "android.permission.NOTIFICATION_SERVICE":
                    string = context.getString(R.string.permission_desc_notification);
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    string = context.getString(R.string.permission_desc_overlay);
                    break;
                case "com.android.permission.GET_INSTALLED_APPS":
                    string = context.getString(R.string.permission_desc_installed_apps);
                    break;
                case "android.permission.BLUETOOTH_CONNECT":
                case "android.permission.BLUETOOTH_ADVERTISE":
                case "android.permission.BLUETOOTH_SCAN":
                    // These Bluetooth permissions are described only from Android 12 (S). On lower
                    // levels they are skipped and add no text.
                    if (sdkInt >= Build.VERSION_CODES.S) {
                        string = context.getString(R.string.permission_desc_nearby_devices);
                        break;
                    } else {
                        continue;
                    }
                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                    string = context.getString(R.string.permission_desc_battery_optimization);
                    break;
                case "android.permission.PICTURE_IN_PICTURE":
                    string = context.getString(R.string.permission_desc_picture_in_picture);
                    break;
                case "android.permission.BIND_VPN_SERVICE":
                    string = context.getString(R.string.permission_desc_vpn);
                    break;
                case "android.permission.PACKAGE_USAGE_STATS":
                    string = context.getString(R.string.permission_desc_usage_stats);
                    break;
                case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                    string = context.getString(R.string.permission_desc_notification_listener);
                    break;
                case "android.permission.WRITE_CONTACTS":
                case "android.permission.GET_ACCOUNTS":
                case "android.permission.READ_CONTACTS":
                    string = context.getString(R.string.permission_desc_contacts);
                    break;
                case "android.permission.CAMERA":
                    string = context.getString(R.string.permission_desc_camera);
                    break;
                case "android.permission.SCHEDULE_EXACT_ALARM":
                    string = context.getString(R.string.permission_desc_exact_alarm);
                    break;
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    string = context.getString(R.string.permission_desc_install_packages);
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    // Android 11 (R) and later get one wording, and earlier releases get the
                    // legacy wording.
                    string = context.getString(sdkInt >= Build.VERSION_CODES.R ? R.string.permission_desc_activity_recognition : R.string.permission_desc_activity_recognition_legacy);
                    break;
                case "android.permission.RECORD_AUDIO":
                    string = context.getString(R.string.permission_desc_record_audio);
                    break;
                case "android.permission.ACCESS_MEDIA_LOCATION":
                    // Media location is described only from Q onward; on earlier releases it is
                    // skipped.
                    if (sdkInt >= Build.VERSION_CODES.Q) {
                        string = context.getString(R.string.permission_desc_media_location);
                        break;
                    } else {
                        continue;
                    }
                // Any permission not matched above is silently left out of the result.
                default:
                    continue;
            }
            // Several permissions share one resource; for example, READ_SMS and SEND_SMS both give
            // the SMS text. A description is therefore added only the first time it appears.
            if (!descriptions.contains(string)) {
                descriptions.add(string);
            }
        }
        return descriptions;
    }
}
