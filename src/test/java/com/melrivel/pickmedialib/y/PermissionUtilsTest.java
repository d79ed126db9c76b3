/*
 * Pins down how PermissionUtils.getPermissionDescription turns a permission list into one text.
 * Each permission maps to a string resource, repeated texts collapse, distinct texts join with 、
 * in first-seen order, and an empty or unmapped list gives the fallback text. Several mappings
 * depend on the SDK level, so tests lower Build.VERSION.SDK_INT through reflection and the After
 * hook restores it.
 */
package com.melrivel.pickmedialib.y;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Build;


import com.internet.key.manager.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test object is created, before any test changes it, so restoreSdk can
     * reset the static field that later tests read.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        // Without this reset, a lowered SDK_INT would carry over into the following tests in the
        // same process.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private String describe(String... permissions) {
        return PermissionUtils.getPermissionDescription(context, Arrays.asList(permissions));
    }

    private void onSdk(int level) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    @Test
    public void permissionsSharingATextGiveItOnce() {
        // Fine and coarse location share one text, and so do the three SMS permissions.
        assertEquals(context.getString(R.string.permission_desc_location),
                describe("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"));
        assertEquals(context.getString(R.string.permission_desc_sms),
                describe("android.permission.READ_SMS", "android.permission.SEND_SMS", "android.permission.RECEIVE_SMS"));
    }

    @Test
    public void differentTextsAreJoinedInOrder() {
        // CAMERA appears twice but its text only once, and the order follows first appearance:
        // camera, then storage.
        assertEquals(context.getString(R.string.permission_desc_camera) + "、" + context.getString(R.string.permission_desc_storage),
                describe("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"));
    }

    @Test
    public void emptyOrUnknownListGivesTheFallback() {
        String fallback = context.getString(R.string.permission_desc_fallback);
        assertEquals(fallback, PermissionUtils.getPermissionDescription(context, Collections.emptyList()));
        // VIBRATE has no mapped text, so the result is the same as for an empty list.
        assertEquals(fallback, describe("android.permission.VIBRATE"));
    }

    @Test
    public void backgroundLocationAloneHasItsOwnTextFromApi29() {
        // At the test's default SDK level, background location alone has its own text, but
        // together with fine location only the location text remains; at 28 it falls back to the
        // location text.
        assertEquals(context.getString(R.string.permission_desc_background_location),
                describe("android.permission.ACCESS_BACKGROUND_LOCATION"));
        assertEquals(context.getString(R.string.permission_desc_location),
                describe("android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.ACCESS_FINE_LOCATION"));
        onSdk(28);
        assertEquals(context.getString(R.string.permission_desc_location),
                describe("android.permission.ACCESS_BACKGROUND_LOCATION"));
    }

    @Test
    public void callLogSharesThePhoneTextBeforeApi29() {
        // From 29 on, call log has its own text before the phone text; at 28 it folds into the
        // phone text, leaving one.
        assertEquals(context.getString(R.string.permission_desc_call_log) + "、" + context.getString(R.string.permission_desc_phone),
                describe("android.permission.READ_CALL_LOG", "android.permission.READ_PHONE_STATE"));
        onSdk(28);
        assertEquals(context.getString(R.string.permission_desc_phone),
                describe("android.permission.READ_CALL_LOG", "android.permission.READ_PHONE_STATE"));
    }

    @Test
    public void bluetoothAndMediaLocationAddNothingOnOlderSystems() {
        // Both permissions give a text at the default level; at 28 neither does, so the fallback
        // results.
        assertEquals(context.getString(R.string.permission_desc_nearby_devices) + "、" + context.getString(R.string.permission_desc_media_location),
                describe("android.permission.BLUETOOTH_SCAN", "android.permission.ACCESS_MEDIA_LOCATION"));
        onSdk(28);
        assertEquals(context.getString(R.string.permission_desc_fallback),
                describe("android.permission.BLUETOOTH_SCAN", "android.permission.ACCESS_MEDIA_LOCATION"));
    }

    @Test
    public void activityRecognitionTextChangesAtApi30() {
        // The default level gives the current text, and 29 gives the legacy one.
        assertEquals(context.getString(R.string.permission_desc_activity_recognition),
                describe("android.permission.ACTIVITY_RECOGNITION"));
        onSdk(29);
        assertEquals(context.getString(R.string.permission_desc_activity_recognition_legacy),
                describe("android.permission.ACTIVITY_RECOGNITION"));
    }
}
