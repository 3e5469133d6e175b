// Stand-in for the Kotlin compiler's PackageFragmentDescriptor: holds its package name.
package descriptors;

import names.FqName;
import names.Name;

public class PackageFragmentDescriptor implements DeclarationDescriptor {
    public final FqName fqName;

    public PackageFragmentDescriptor(FqName fqName) {
        this.fqName = fqName;
    }

    public FqName getFqName() {
        return fqName;
    }

    @Override
    public DeclarationDescriptor getContainingDeclaration() {
        // Null here; the compiler's fragment returns its module.
        return null;
    }

    @Override
    public Name getName() {
        return fqName.shortName();
    }
}
