// Stand-in for Kotlin's EmptyMap object.
package collections;

import java.util.Collections;
import java.util.Map;

public final class EmptyMap {
    private EmptyMap() {}

    public static final Map INSTANCE = Collections.emptyMap();
}
