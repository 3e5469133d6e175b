// Stand-in for the Kotlin compiler's DeclarationDescriptor.
package descriptors;

import names.Name;

public interface DeclarationDescriptor {
    DeclarationDescriptor getContainingDeclaration();

    Name getName();
}
