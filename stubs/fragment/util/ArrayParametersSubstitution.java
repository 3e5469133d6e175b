// Stand-in for the Kotlin compiler's positional IndexedParametersSubstitution (parallel parameter and argument arrays).
package fragment.util;

import descriptors.TypeParameterDescriptor;

public class ArrayParametersSubstitution extends TypeSubstitutionBase {
    private final TypeParameterDescriptor[] parameters;
    private final TypeProjection[] arguments;
    /**
     * Only stored here, while the Kotlin compiler's substitution reports it through
     * approximateContravariantCapturedTypes().
     */
    private final boolean approximateContravariantCapturedTypes;

    public ArrayParametersSubstitution(TypeParameterDescriptor[] parameters, TypeProjection[] arguments, boolean approximateContravariantCapturedTypes) {
        this.parameters = parameters;
        this.arguments = arguments;
        this.approximateContravariantCapturedTypes = approximateContravariantCapturedTypes;
    }

    @Override
    public TypeProjection get(KotlinType key) {
        for (int i = 0; i < parameters.length && i < arguments.length; i++) {
            if (parameters[i].getTypeConstructor().equals(key.getConstructor())) {
                return arguments[i];
            }
        }
        return null;
    }
}
