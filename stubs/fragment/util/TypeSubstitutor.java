// Stand-in for the Kotlin compiler's TypeSubstitutor: replaces a type, or else its arguments, by the substitution.
package fragment.util;

import java.util.ArrayList;
import java.util.List;

public final class TypeSubstitutor {
    private final TypeSubstitutionBase substitution;

    private TypeSubstitutor(TypeSubstitutionBase substitution) {
        this.substitution = substitution;
    }

    public static TypeSubstitutor create(TypeSubstitutionBase substitution) {
        return new TypeSubstitutor(substitution);
    }

    /**
     * howThisTypeIsUsed is ignored and null is never returned, unlike the compiler on variance
     * conflicts.
     */
    public KotlinType substitute(KotlinType type, Variance howThisTypeIsUsed) {
        TypeProjection replacement = substitution.get(type);
        if (replacement != null) {
            return replacement.getType();
        }
        if (type.getArguments().isEmpty()) {
            return type;
        }
        List<TypeProjection> arguments = new ArrayList<>();
        for (TypeProjection argument : type.getArguments()) {
            TypeProjection replaced = argument.isStarProjection() ? null : substitution.get(argument.getType());
            arguments.add(replaced != null ? replaced : argument.isStarProjection() ? argument
                    : new TypeProjectionImpl(argument.getProjectionKind(), substitute(argument.getType(), argument.getProjectionKind())));
        }
        // A FlexibleType with arguments comes back simple here, without its upper bound.
        return KotlinTypeFactory.simpleType(type.getAnnotations(), type.getConstructor(), arguments, type.isMarkedNullable(), null);
    }
}
