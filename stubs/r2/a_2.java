// Stands in for the install-referrer client; no store here answers, so setup reports FEATURE_NOT_SUPPORTED.
package r2;

import android.content.Context;

public class a_2 {

    public static final int OK = 0;
    public static final int FEATURE_NOT_SUPPORTED = 2;

    public interface Listener {
        void onSetupFinished(int responseCode);
    }

    public a_2(Context context) {
    }

    /** startConnection. */
    public void g(Listener listener) {
        // The answer comes synchronously, before g returns, whereas the real client usually
        // answers later once its service connects.
        listener.onSetupFinished(FEATURE_NOT_SUPPORTED);
    }

    public String getInstallReferrer() {
        return null;
    }

    public void endConnection() {
    }
}
