// Stand-in for the Kotlin compiler's asTypeProjection.
package reflect;

import fragment.util.KotlinType;
import fragment.util.TypeProjection;
import fragment.util.TypeProjectionImpl;
import fragment.util.Variance;

public final class TypeProjections {
    private TypeProjections() {}

    public static TypeProjection asTypeProjection(KotlinType type) {
        return new TypeProjectionImpl(Variance.INVARIANT, type);
    }
}
