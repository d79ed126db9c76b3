/*
 * Holds one installed app's label, package name, APK path and icons as plain mutable fields,
 * filled through setters by the code that builds the list.
 */
package wifi.sundry.entity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * One launcher app, as AppInfoHelper.getThirdPartyApps lists it.
 */
public class AppInfo {
    private String name;
    private String packageName;
    /**
     * The APK file's path, which AppActivityTest expects the share screen to send as a content
     * Uri.
     */
    private String sourceDir;
    private Bitmap icon;
    private Drawable iconDrawable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public void setSourceDir(String sourceDir) {
        this.sourceDir = sourceDir;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }
}
