// Stand-in for the Kotlin compiler's CapturedType: a captured type projection.
package capture;

import annotations.Annotations;
import descriptors.ClassifierDescriptor;
import descriptors.TypeParameterDescriptor;
import fragment.util.KotlinType;
import fragment.util.SimpleType;
import fragment.util.TypeConstructor;
import fragment.util.TypeProjection;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import markers.CapturedTypeConstructorMarker;
import markers.CapturedTypeMarker;

public class CapturedType extends SimpleType implements CapturedTypeMarker {
    public final TypeProjection typeProjection;
    public final Constructor constructor;
    private final boolean nullable;
    private final Annotations annotations;

    public CapturedType(TypeProjection typeProjection, boolean nullable, Annotations annotations) {
        this.typeProjection = typeProjection;
        this.constructor = new Constructor(typeProjection);
        this.nullable = nullable;
        this.annotations = annotations;
    }

    @Override
    public TypeConstructor getConstructor() {
        return constructor;
    }

    @Override
    public Annotations getAnnotations() {
        return annotations;
    }

    @Override
    public List<TypeProjection> getArguments() {
        return Collections.emptyList();
    }

    @Override
    public boolean isMarkedNullable() {
        return nullable;
    }

    @Override
    public SimpleType replaceAnnotations(Annotations newAnnotations) {
        return new CapturedType(typeProjection, nullable, newAnnotations);
    }

    @Override
    public SimpleType makeNullableAsSpecified(boolean newNullable) {
        return newNullable == nullable ? this : new CapturedType(typeProjection, newNullable, annotations);
    }

    @Override
    public String toString() {
        return "Captured(" + typeProjection + ")" + (nullable ? "?" : "");
    }

    public static class Constructor implements TypeConstructor, CapturedTypeConstructorMarker {
        public final TypeProjection projection;

        public Constructor(TypeProjection projection) {
            this.projection = projection;
        }

        @Override
        public ClassifierDescriptor getDeclarationDescriptor() {
            return null;
        }

        @Override
        public List<TypeParameterDescriptor> getParameters() {
            return Collections.emptyList();
        }

        @Override
        public Collection<KotlinType> getSupertypes() {
            // The projection's type is the supertype whatever its variance. The Kotlin compiler
            // uses that type only for an out projection and takes Any? otherwise.
            return Collections.singletonList(projection.getType());
        }

        @Override
        public boolean isDenotable() {
            return false;
        }
    }
}
