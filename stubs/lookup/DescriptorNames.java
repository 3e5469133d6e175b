// Stand-in for the Kotlin compiler's DescriptorUtils.getFqName: the package name joined with the enclosing names.
package lookup;

import descriptors.DeclarationDescriptor;
import descriptors.PackageFragmentDescriptor;

public final class DescriptorNames {
    private DescriptorNames() {}

    public static names.FqNameUnsafe getFqNameUnsafe(DeclarationDescriptor descriptor) {
        if (descriptor instanceof PackageFragmentDescriptor) {
            return new names.FqNameUnsafe(((PackageFragmentDescriptor) descriptor).fqName.asString());
        }
        DeclarationDescriptor container = descriptor.getContainingDeclaration();
        // Modules add their own name here; the compiler gives them the root name.
        String parent = container == null ? "" : getFqNameUnsafe(container).asString();
        return new names.FqNameUnsafe(parent.isEmpty() ? descriptor.getName().asString() : parent + "." + descriptor.getName().asString());
    }
}
