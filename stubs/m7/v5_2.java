// Stands in for the Play-services measurement service: keeps consent per package and the metadata sent on change.
package m7;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class v5_2 {

    private final Map<String, h_2> consents = new HashMap<>();
    private final Checks checks = new Checks();
    private final Logs logs = new Logs();
    public final List<f6_2> sent = new ArrayList<>();

    /** Thread check; the stand-in runs anywhere. */
    public void a() {
    }

    public Checks s() {
        return checks;
    }

    /** Initialization check; the stand-in is always ready. */
    public void b() {
    }

    public h_2 K(String packageName) {
        return consents.get(packageName);
    }

    public Logs f() {
        return logs;
    }

    public void n(String packageName, h_2 consent) {
        consents.put(packageName, consent);
    }

    public void l(f6_2 metadata) {
        sent.add(metadata);
    }

    public static class Checks {

        public void a() {
        }
    }

    public static class Logs {

        public final Logger n = new Logger();
    }

    public static class Logger {

        public void c(String packageName, h_2 consent, String message) {
            Log.v("Measurement", message + ": " + packageName + ", " + consent.a);
        }
    }
}
