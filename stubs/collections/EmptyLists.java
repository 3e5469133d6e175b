// Stand-in for Kotlin's shared empty list.
package collections;

import java.util.Collections;
import java.util.List;

public final class EmptyLists {
    private EmptyLists() {}

    public static final List EMPTY = Collections.emptyList();
}
