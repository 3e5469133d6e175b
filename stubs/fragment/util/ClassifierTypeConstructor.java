// Stand-in for the Kotlin compiler's classifier type constructors: holds its classifier, parameters and supertypes.
package fragment.util;

import descriptors.ClassifierDescriptor;
import descriptors.TypeParameterDescriptor;
import java.util.Collection;
import java.util.List;

public class ClassifierTypeConstructor implements TypeConstructor {
    private final ClassifierDescriptor declarationDescriptor;
    private final List<TypeParameterDescriptor> parameters;
    private final Collection<KotlinType> supertypes;

    public ClassifierTypeConstructor(ClassifierDescriptor declarationDescriptor, List<TypeParameterDescriptor> parameters, Collection<KotlinType> supertypes) {
        this.declarationDescriptor = declarationDescriptor;
        this.parameters = parameters;
        this.supertypes = supertypes;
    }

    @Override
    public ClassifierDescriptor getDeclarationDescriptor() {
        return declarationDescriptor;
    }

    @Override
    public List<TypeParameterDescriptor> getParameters() {
        return parameters;
    }

    @Override
    public Collection<KotlinType> getSupertypes() {
        return supertypes;
    }

    @Override
    public boolean isDenotable() {
        return true;
    }

    @Override
    public String toString() {
        return String.valueOf(declarationDescriptor.getName());
    }
}
