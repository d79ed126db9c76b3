/*
 * Checks each permission first. When any is missing, it shows a MessageDialog and launches the
 * system request through a one-off entry in the activity's result registry. The dialog and that
 * entry last only until the answer arrives; both are then removed before the callback runs.
 */
package com.melrivel.pickmedialib.util;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.melrivel.pickmedialib.y.MessageDialog;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import permission.check.util.PermissionHelper;

/**
 * Asks for permissions, telling the user what they are for while the system asks.
 */
public final class PermissionUtils {
    /**
     * Keeps each registry key unique, so two requests in flight don't replace each other's entry.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private PermissionUtils() {
    }

    /**
     * Runs onGranted at once when every permission is granted. Otherwise shows MessageDialog at the
     * top (title: text; message: the permissions' descriptions) while the system asks, and on the
     * answer dismisses it and runs onGranted when all were granted, else onDenied.
     */
    public static void request(Activity activity, String text, Callback callback, String... permissions) {
        // Starts true and ANDs in each check, so one missing permission makes it false. With no
        // permissions at all it stays true, and onGranted runs.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= PermissionHelper.isGranted(activity, permission);
        }
        if (granted) {
            callback.onGranted();
            return;
        }
        MessageDialog dialog = new MessageDialog(activity)
                .setTitle(text)
                .setMessage(com.melrivel.pickmedialib.y.PermissionUtils.getPermissionDescription(activity, Arrays.asList(permissions)));
        dialog.show();
        // The one-slot array lets the lambda reach the launcher it is being registered with, which
        // a plain local could not do before it is assigned.
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // activity must be a ComponentActivity for this cast. Registering straight with the
        // registry, not through registerForActivityResult, works even after the activity has
        // started.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permission_request_" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    dialog.dismiss();
                    // An empty map, as from an interrupted request, counts as denied.
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                });
        launcher[0].launch(permissions);
    }

    public interface Callback {
        default void onDenied() {
        }

        void onGranted();
    }
}
