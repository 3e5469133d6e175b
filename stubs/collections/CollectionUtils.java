// Stand-in for Kotlin's collection extensions plus, singleOrNull and first.
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

public final class CollectionUtils {
    private CollectionUtils() {}

    public static <T> ArrayList<T> plus(Iterable<? extends T> items, T element) {
        ArrayList<T> result = new ArrayList<>();
        for (T item : items) {
            result.add(item);
        }
        result.add(element);
        return result;
    }

    public static <T> T singleOrNull(Collection<T> collection) {
        return collection.size() == 1 ? collection.iterator().next() : null;
    }

    public static <T> T first(List<T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }
}
