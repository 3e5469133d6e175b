// Stand-in for the Kotlin compiler's DefinitelyNotNullType: wraps the original type, never nullable.
package types;

import annotations.Annotations;
import fragment.util.SimpleType;
import fragment.util.TypeConstructor;
import fragment.util.TypeProjection;
import java.util.List;
import markers.DefinitelyNotNullTypeMarker;

public class DefinitelyNotNullType extends SimpleType implements DefinitelyNotNullTypeMarker {
    public final SimpleType original;

    public DefinitelyNotNullType(SimpleType original) {
        this.original = original;
    }

    @Override
    public TypeConstructor getConstructor() {
        return original.getConstructor();
    }

    @Override
    public Annotations getAnnotations() {
        return original.getAnnotations();
    }

    @Override
    public List<TypeProjection> getArguments() {
        return original.getArguments();
    }

    @Override
    public boolean isMarkedNullable() {
        return false;
    }

    @Override
    public SimpleType replaceAnnotations(Annotations annotations) {
        return new fragment.util.DefinitelyNotNullType(original.replaceAnnotations(annotations));
    }

    @Override
    public SimpleType makeNullableAsSpecified(boolean nullable) {
        return nullable ? original.makeNullableAsSpecified(true) : this;
    }

    @Override
    public String toString() {
        return original + " & Any";
    }
}
