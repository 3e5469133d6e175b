// Stand-in for a GMS measurement list of flags (read for its class init).
package measurement;

import java.util.Collections;
import java.util.List;

public final class MeasurementFlags {
    private MeasurementFlags() {}

    public static final List ALL = Collections.emptyList();
}
