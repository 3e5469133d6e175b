// Stand-in for the Kotlin compiler's ClassifierDescriptor.
package descriptors;

import fragment.util.TypeConstructor;

public interface ClassifierDescriptor extends DeclarationDescriptor {
    TypeConstructor getTypeConstructor();
}
