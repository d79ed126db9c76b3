/*
 * Wraps ContextCompat.checkSelfPermission. Only PERMISSION_GRANTED gives true; any other answer
 * gives false.
 */
package permission.check.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether a permission is granted to the app.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
