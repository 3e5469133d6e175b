// Stand-in for AndroidX Bundle size puts (API 21).
package compat;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

public final class SizeBundleCompat {
    private SizeBundleCompat() {}

    public static void putSize(Bundle bundle, String key, Size size) {
        bundle.putSize(key, size);
    }

    public static void putSizeF(Bundle bundle, String key, SizeF size) {
        bundle.putSizeF(key, size);
    }
}
