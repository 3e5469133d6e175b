// Stand-in for AndroidX BundleCompat.putBinder.
package compat;

import android.os.Bundle;
import android.os.IBinder;

public final class BinderBundleCompat {
    private BinderBundleCompat() {}

    public static void putBinder(Bundle bundle, String key, IBinder binder) {
        bundle.putBinder(key, binder);
    }
}
