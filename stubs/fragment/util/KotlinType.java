// Stand-in for the Kotlin compiler's KotlinType.
package fragment.util;

import annotations.Annotations;
import java.util.List;
import markers.KotlinTypeMarker;

public abstract class KotlinType implements KotlinTypeMarker {
    public abstract UnwrappedType unwrap();

    public abstract TypeConstructor getConstructor();

    public abstract Annotations getAnnotations();

    public abstract List<TypeProjection> getArguments();

    public abstract boolean isMarkedNullable();
}
