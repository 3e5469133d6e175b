// Stand-in for the Kotlin compiler's DescriptorUtils.getBuiltIns (one shared set of built-ins).
package resolve;

import builtins.KotlinBuiltIns;
import descriptors.DeclarationDescriptor;

public final class DescriptorUtils {
    private DescriptorUtils() {}

    public static KotlinBuiltIns getBuiltIns(DeclarationDescriptor descriptor) {
        return KotlinBuiltIns.DEFAULT;
    }
}
