// Stand-in for Kotlin's listOf(element).
package lists;

import java.util.Collections;
import java.util.List;

public final class Lists {
    private Lists() {}

    public static <T> List<T> wrap(T element) {
        return Collections.singletonList(element);
    }
}
