// Stand-in for the Kotlin compiler's ModuleDescriptor.
package descriptors;

import names.FqName;

public interface ModuleDescriptor {
    PackageViewDescriptor getPackage(FqName fqName);
}
