// Stands in for the Doralytics SDK's device and app descriptor.
package model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

public final class ClientInfo {

    public final String packageName;
    public final String appVersion;
    public final int apiLevel;
    public final String model;
    public final String locale;
    public final String timeZone;

    public ClientInfo(Context context) {
        packageName = context.getPackageName();
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        appVersion = version;
        apiLevel = Build.VERSION.SDK_INT;
        model = Build.MODEL;
        locale = Locale.getDefault().toString();
        timeZone = TimeZone.getDefault().getID();
    }

    /** The data a PLATFORM patch carries, as one comparable string. */
    public String platform() {
        return "android " + apiLevel + "/" + model + "/" + appVersion;
    }
}
