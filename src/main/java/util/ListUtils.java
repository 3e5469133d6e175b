package util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds the mutable lists ArtTerms keeps its terms and drawable ids in.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * A new ArrayList holding the items in array order.
     */
    public static <T> ArrayList<T> arrayListOf(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
