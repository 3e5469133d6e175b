// Stand-in for the Kotlin compiler's StarProjectionImpl: a star for a type parameter, typed by its first upper bound.
package fragment.util;

import descriptors.TypeParameterDescriptor;

public class StarProjectionImpl implements TypeProjection {
    public final TypeParameterDescriptor typeParameter;

    public StarProjectionImpl(TypeParameterDescriptor typeParameter) {
        this.typeParameter = typeParameter;
    }

    @Override
    public KotlinType getType() {
        // The declared first bound as it is; the compiler also star-substitutes the type
        // parameters inside it.
        return typeParameter.getUpperBounds().get(0);
    }

    @Override
    public Variance getProjectionKind() {
        return Variance.OUT_VARIANCE;
    }

    @Override
    public boolean isStarProjection() {
        return true;
    }

    @Override
    public String toString() {
        return "*";
    }
}
