// Stand-in for the Kotlin compiler's makeStarProjection.
package fragment.util;

import descriptors.TypeParameterDescriptor;

public final class TypeProjectionFactory {
    private TypeProjectionFactory() {}

    public static TypeProjection fromTypeParameter(TypeParameterDescriptor typeParameter) {
        return new StarProjectionImpl(typeParameter);
    }
}
