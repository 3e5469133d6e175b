// Stand-in for ExoPlayer's Util.SDK_INT.
package ads;

import android.os.Build;

public final class DeviceUtil {
    private DeviceUtil() {}

    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
