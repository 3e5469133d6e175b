// Stands in for Play Billing's internal logging helper.
package h7;

import android.util.Log;

public final class i_2 {

    public static final int a = Runtime.getRuntime().availableProcessors();

    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }
}
