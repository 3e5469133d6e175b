// Stand-in for the Kotlin compiler's SimpleType.
package fragment.util;

import annotations.Annotations;
import markers.SimpleTypeMarker;

public abstract class SimpleType extends UnwrappedType implements SimpleTypeMarker {
    public abstract SimpleType replaceAnnotations(Annotations annotations);

    public abstract SimpleType makeNullableAsSpecified(boolean nullable);
}
