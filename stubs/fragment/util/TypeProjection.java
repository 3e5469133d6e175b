// Stand-in for the Kotlin compiler's TypeProjection.
package fragment.util;

import markers.TypeArgumentMarker;

public interface TypeProjection extends TypeArgumentMarker {
    KotlinType getType();

    Variance getProjectionKind();

    boolean isStarProjection();
}
