// Stand-in for Kotlin's addIfNotNull collection helper.
package lists;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {}

    public static <T> void addIfNotNull(T element, Collection<T> collection) {
        if (element != null) {
            collection.add(element);
        }
    }
}
