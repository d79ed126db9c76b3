/*
 * Installs five fake launcher apps in Robolectric's package manager. It then checks which of them
 * AppInfoHelper keeps, and that AppActivity's list leads to ShareAppActivity, whose share button
 * sends the app's APK. Ads are disabled through AdConfig.adDisabled before each test.
 */
package tai.wifi.sundry.activty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.internet.key.manager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tai.wifi.sundry.Taps;
import tai.wifi.sundry.ad.AdConfig;
import tai.wifi.sundry.helper.AppInfoHelper;
import wifi.sundry.entity.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void installLauncherApps() throws Exception {
        AdConfig.adDisabled = true;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Each package gets an empty APK file in the files directory and a label made of its last
        // dot segment: notes, settings, systemui, mycenter, maps. A launcher ResolveInfo makes
        // each package answer MAIN/LAUNCHER queries.
        for (String pkg : new String[]{"com.example.notes", "com.android.settings", "com.android.systemui", "com.huawei.mycenter", "com.example.maps"}) {
            File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), pkg + ".apk");
            // A real, empty file, so sourceDir points at something on disk.
            apk.createNewFile();
            ApplicationInfo info = new ApplicationInfo();
            info.packageName = pkg;
            info.sourceDir = apk.getPath();
            info.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
            PackageInfo packageInfo = new PackageInfo();
            packageInfo.packageName = pkg;
            packageInfo.applicationInfo = info;
            pm.installPackage(packageInfo);
            ResolveInfo resolve = new ResolveInfo();
            resolve.activityInfo = new ActivityInfo();
            resolve.activityInfo.packageName = pkg;
            resolve.activityInfo.name = pkg + ".Main";
            resolve.activityInfo.applicationInfo = info;
            pm.addResolveInfoForIntent(launcher, resolve);
        }
    }

    @Test
    public void thirdPartyAppsLeaveOutMappedAndSystemPackages() {
        List<String> packages = new ArrayList<>();
        for (AppInfo info : AppInfoHelper.getThirdPartyApps(RuntimeEnvironment.getApplication())) {
            packages.add(info.getPackageName() + "=" + info.getName());
        }
        // Only notes and maps are kept, in install order; settings, systemui and mycenter are left
        // out, and the app under test comes last under its own label.
        assertEquals(List.of("com.example.notes=notes", "com.example.maps=maps", "com.internet.key.manager=Wi-Fi密钥管理"), packages);
    }

    @Test
    public void tapOpensTheDetailWhoseShareSendsTheApk() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_apps);
        // A RecyclerView creates its rows only after measure and layout, and the 1080×1920 box
        // leaves room for all three.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getChildCount());
        // Row 1 is maps, following the helper's order.
        assertEquals("maps", ((TextView) list.getChildAt(1).findViewById(R.id.tv_app_name)).getText().toString());

        Taps.tap(list.getChildAt(1));
        // Robolectric records started activities instead of launching them, so the detail screen
        // is built from the captured intent.
        Intent detail = app.getNextStartedActivity();
        assertEquals(ShareAppActivity.class.getName(), detail.getComponent().getClassName());
        ShareAppActivity share = Robolectric.buildActivity(ShareAppActivity.class, detail).setup().get();
        assertEquals("maps", ((TextView) share.findViewById(R.id.appName)).getText().toString());
        assertEquals("com.example.maps", ((TextView) share.findViewById(R.id.packageName)).getText().toString());

        Taps.tap(share.findViewById(R.id.topbar_right_btn));
        // The share button starts a chooser that wraps the ACTION_SEND intent, which is read back
        // through EXTRA_INTENT.
        Intent chooser = app.getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri apk = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The APK travels as a content Uri, not a file Uri, and its path ends with the package's
        // APK file name.
        assertEquals("content", apk.getScheme());
        assertEquals(true, apk.getPath().endsWith("com.example.maps.apk"));
    }
}
