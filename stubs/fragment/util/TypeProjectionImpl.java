// Stand-in for the Kotlin compiler's TypeProjectionImpl: a projection kind and a type.
package fragment.util;

public class TypeProjectionImpl implements TypeProjection {
    private final Variance projectionKind;
    private final KotlinType type;

    public TypeProjectionImpl(Variance projectionKind, KotlinType type) {
        this.projectionKind = projectionKind;
        this.type = type;
    }

    @Override
    public KotlinType getType() {
        return type;
    }

    @Override
    public Variance getProjectionKind() {
        return projectionKind;
    }

    @Override
    public boolean isStarProjection() {
        return false;
    }

    @Override
    public String toString() {
        return (projectionKind == Variance.IN_VARIANCE ? "in " : projectionKind == Variance.OUT_VARIANCE ? "out " : "") + type;
    }
}
