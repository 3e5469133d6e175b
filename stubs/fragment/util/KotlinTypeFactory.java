// Stand-in for the Kotlin compiler's KotlinTypeFactory.
package fragment.util;

import annotations.Annotations;
import descriptors.ClassDescriptor;
import java.util.List;

public final class KotlinTypeFactory {
    private KotlinTypeFactory() {}

    public static SimpleType simpleType(Annotations annotations, TypeConstructor constructor, List<TypeProjection> arguments, boolean nullable, Object kotlinTypeRefiner) {
        return new SimpleTypeImpl(annotations, constructor, arguments, nullable);
    }

    public static UnwrappedType flexibleType(SimpleType lowerBound, SimpleType upperBound) {
        // Equal means the same object here, so separately built equal bounds still make a
        // FlexibleType.
        return lowerBound.equals(upperBound) ? lowerBound : new FlexibleType(lowerBound, upperBound);
    }

    public static SimpleType simpleNotNullType(Annotations annotations, ClassDescriptor descriptor, List<TypeProjection> arguments) {
        return simpleType(annotations, descriptor.getTypeConstructor(), arguments, false, null);
    }
}
