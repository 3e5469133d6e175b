// Stands in for Google Mobile Ads' internal logger.
package z6;

import android.util.Log;

public final class k90 {

    private k90() {
    }

    public static void g(String message) {
        Log.w("Ads", message);
    }
}
