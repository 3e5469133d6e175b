// Stand-in for the Kotlin compiler's Variance.
package fragment.util;

public enum Variance {
    INVARIANT,
    IN_VARIANCE,
    OUT_VARIANCE
}
