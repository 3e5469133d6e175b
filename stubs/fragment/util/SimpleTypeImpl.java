// Stand-in for the Kotlin compiler's SimpleTypeImpl: holds its constructor, arguments, annotations and nullability.
package fragment.util;

import annotations.Annotations;
import java.util.List;

/**
 * No equals here, so instances with the same constructor, arguments and nullability still differ,
 * unlike the compiler's structural KotlinType equality.
 */
public class SimpleTypeImpl extends SimpleType {
    private final Annotations annotations;
    private final TypeConstructor constructor;
    private final List<TypeProjection> arguments;
    private final boolean nullable;

    public SimpleTypeImpl(Annotations annotations, TypeConstructor constructor, List<TypeProjection> arguments, boolean nullable) {
        this.annotations = annotations;
        this.constructor = constructor;
        this.arguments = arguments;
        this.nullable = nullable;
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
        return arguments;
    }

    @Override
    public boolean isMarkedNullable() {
        return nullable;
    }

    @Override
    public SimpleType replaceAnnotations(Annotations newAnnotations) {
        return new SimpleTypeImpl(newAnnotations, constructor, arguments, nullable);
    }

    @Override
    public SimpleType makeNullableAsSpecified(boolean newNullable) {
        return newNullable == nullable ? this : new SimpleTypeImpl(annotations, constructor, arguments, newNullable);
    }

    @Override
    public String toString() {
        return constructor + (arguments.isEmpty() ? "" : arguments.toString().replace('[', '<').replace(']', '>')) + (nullable ? "?" : "");
    }
}
