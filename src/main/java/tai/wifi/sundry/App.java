/*
 * Keeps a static reference to itself, set in onCreate, so getInstance and getContext return null
 * until the process has created the application. onCreate also sets the HTTP base domain from a
 * string resource and hands the application to BluetoothManager.
 */
package tai.wifi.sundry;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.internet.key.manager.R;
import com.torvetec.cbt.BluetoothManager;

import rxhttp.wrapper.param.BaseRxHttp;

/**
 * The application: one instance per process, reachable from anywhere.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The config server: a setting, pointing at this machine.
        BaseRxHttp.setDomain(getString(R.string.api_base_url));
        BluetoothManager.getInstance().init(this);
    }

    /** Puts the text on the system clipboard. */
    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip's label is the app name; only the plain text is copied.
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text));
    }
}
