// Stand-in for the Kotlin compiler's TypeConstructor.
package fragment.util;

import descriptors.ClassifierDescriptor;
import descriptors.TypeParameterDescriptor;
import java.util.Collection;
import java.util.List;

public interface TypeConstructor extends types.TypeConstructor {
    ClassifierDescriptor getDeclarationDescriptor();

    List<TypeParameterDescriptor> getParameters();

    Collection<KotlinType> getSupertypes();

    boolean isDenotable();
}
