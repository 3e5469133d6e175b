// Stand-in for a GMS measurement holder of default flags (read for its class init).
package measurement;

import java.util.Collections;
import java.util.List;

public final class Defaults {
    private Defaults() {}

    public static final List flags = Collections.emptyList();
}
