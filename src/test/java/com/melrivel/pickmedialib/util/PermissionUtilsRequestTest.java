/*
 * Checks PermissionUtils.request end to end on a real MainActivity under Robolectric. An already
 * granted permission calls onGranted at once. Otherwise a dialog shows the caller's purpose and
 * the permission's description while the system request is pending, and the system's answer closes
 * it and calls exactly one callback. The calls list records the callbacks in order so each test
 * can assert on them.
 */
package com.melrivel.pickmedialib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.internet.key.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import tai.wifi.sundry.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsRequestTest {
    /**
     * JUnit creates a new test object per method, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private final PermissionUtils.Callback callback = new PermissionUtils.Callback() {
        @Override
        public void onDenied() {
            calls.add("denied");
        }

        @Override
        public void onGranted() {
            calls.add("granted");
        }
    };

    private MainActivity host() {
        // setup drives create, start and resume, so the activity can show dialogs and request
        // permissions.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Simulates the system answer: the same result for every permission in the last request, fed
     * to onRequestPermissionsResult with that request's own code.
     */
    private void answer(MainActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow application as well keeps later permission checks consistent
            // with the reported result.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void alreadyGrantedRunsAtOnceWithoutDialog() {
        MainActivity activity = host();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionUtils.request(activity, "用于扫描二维码", callback, Manifest.permission.CAMERA);
        assertEquals(List.of("granted"), calls);
        // The granted path must skip both the explanation dialog and the system request.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void askedAndGrantedShowsTheDescriptionThenRunsGranted() {
        MainActivity activity = host();
        PermissionUtils.request(activity, "用于获取当前手机wifi信息", callback, Manifest.permission.ACCESS_FINE_LOCATION);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("用于获取当前手机wifi信息", ((TextView) dialog.findViewById(R.id.message_dialog_title)).getText().toString());
        assertEquals(activity.getString(R.string.permission_desc_location),
                ((TextView) dialog.findViewById(R.id.message_dialog_message)).getText().toString());
        // No callback runs while the system request is still open.
        assertEquals(List.of(), calls);

        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("granted"), calls);
    }

    @Test
    public void askedAndDeniedRunsDenied() {
        MainActivity activity = host();
        // Two permissions denied together give one denied call, not one per permission.
        PermissionUtils.request(activity, "访问本地视频", callback, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("denied"), calls);
    }
}
