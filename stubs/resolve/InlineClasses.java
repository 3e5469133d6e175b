// Stand-in for the Kotlin compiler's isUnderlyingPropertyOfInlineClass.
package resolve;

import descriptors.ClassDescriptor;
import descriptors.PropertyDescriptor;

public final class InlineClasses {
    private InlineClasses() {}

    /** True for a property declared in an inline class, that is, its underlying value. */
    public static boolean isUnderlyingProperty(PropertyDescriptor descriptor) {
        // Unlike the compiler, any property in an inline class counts, not just the one named as
        // its underlying value.
        return descriptor.getContainingDeclaration() instanceof ClassDescriptor
                && ((ClassDescriptor) descriptor.getContainingDeclaration()).inlineClass != null;
    }
}
