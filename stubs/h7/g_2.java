// Stands in for Play Billing's shaded Guava ImmutableMap.
package h7;

import java.util.HashMap;

/**
 * Mutable here, unlike Guava's ImmutableMap, whose put throws UnsupportedOperationException.
 */
public final class g_2 extends HashMap<Object, Object> {
}
