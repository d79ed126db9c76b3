/*
 * Opens the system chooser to send a file as an APK or to send plain text.
 */
package tai.wifi.sundry.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Sharing through the system's share sheet.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Shares the file at path (an APK) through the app's FileProvider. */
    public static void shareFile(Context context, String path) {
        // The authority is the package name plus ".fileprovider". It must match a provider
        // declared in the manifest, and the path must lie within that provider's configured paths;
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("application/vnd.android.package-archive")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(send, "分享"));
    }

    public static void shareText(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, "分享"));
    }
}
