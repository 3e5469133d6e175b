// Stands in for the obfuscated name of Firebase Messaging's RemoteMessage (the members NotificationHelper reads).
package bb;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class d0_2 {
    /** The raw message bundle. */
    public final Bundle a;
    /** The notification part, made from the bundle on first use. */
    public a_2 c;

    public d0_2(Bundle bundle) {
        a = bundle;
    }

    /** The data pairs: every String entry that is not part of the notification. */
    public Map<String, String> t() {
        Map<String, String> data = new HashMap<>();
        for (String key : a.keySet()) {
            Object value = a.get(key);
            if (value instanceof String && !key.startsWith(z_2.PREFIX)) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification part: title and body. */
    public static class a_2 {
        public final String a;
        public final String b;

        public a_2(z_2 params) {
            a = params.e("title");
            b = params.e("body");
        }
    }
}
