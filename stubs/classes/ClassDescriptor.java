// Stand-in for the Kotlin compiler's ClassDescriptor as the error reporter receives it.
package classes;

import descriptors.DeclarationDescriptor;
import names.Name;

/**
 * Unlike the Kotlin compiler's ClassDescriptor, which is an interface, this is a class with a
 * constructor.
 */
public class ClassDescriptor extends descriptors.ClassDescriptor {
    public ClassDescriptor(DeclarationDescriptor containingDeclaration, Name name) {
        super(containingDeclaration, name);
    }
}
