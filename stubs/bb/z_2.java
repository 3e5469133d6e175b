// Stands in for the obfuscated name of Firebase Messaging's NotificationParams (a message's notification part).
package bb;

import android.os.Bundle;

public class z_2 {
    /** Prefix of the keys that carry the notification part of a message bundle. */
    public static final String PREFIX = "gcm.notification.";

    final Bundle a;

    public z_2(Bundle bundle) {
        a = bundle;
    }

    /** Whether the bundle carries a notification part. */
    public static boolean l(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (key.startsWith(PREFIX)) {
                return true;
            }
        }
        return false;
    }

    String e(String name) {
        return a.getString(PREFIX + name);
    }
}
