// Stand-in for an R8-merged holder of an empty list (read for its class init).
package suppliers;

import java.util.Collections;
import java.util.List;

public final class EmptyListHolder {
    private EmptyListHolder() {}

    public static final List LIST = Collections.emptyList();
}
