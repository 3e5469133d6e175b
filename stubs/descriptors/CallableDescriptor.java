// Stand-in for the Kotlin compiler's CallableDescriptor.
package descriptors;

import java.util.List;

public interface CallableDescriptor extends DeclarationDescriptor {
    List<TypeParameterDescriptor> getTypeParameters();
}
