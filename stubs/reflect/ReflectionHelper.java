// Stand-in for kotlin-reflect's inline-class helpers (toInlineClass, getUnboxMethod, wrapping, receiver coercion).
package reflect;

import calls.Caller;
import descriptors.CallableDescriptor;
import descriptors.ClassDescriptor;
import descriptors.DeclarationDescriptor;
import descriptors.PropertyDescriptor;
import java.lang.reflect.Method;
import properties.KotlinReflectionInternalError;

public final class ReflectionHelper {
    private ReflectionHelper() {}

    /** The JVM class of an inline class, or null for any other declaration. */
    public static Class toInlineClass(DeclarationDescriptor descriptor) {
        return descriptor instanceof ClassDescriptor ? ((ClassDescriptor) descriptor).inlineClass : null;
    }

    public static Method getUnboxMethod(Class inlineClass, PropertyDescriptor descriptor) {
        try {
            return inlineClass.getDeclaredMethod("unbox-impl");
        } catch (NoSuchMethodException e) {
            throw new KotlinReflectionInternalError("No unbox method found in inline class: " + inlineClass + " (calling " + descriptor + ")");
        }
    }

    /** The stand-in descriptors carry no inline-class parameter types, so the caller needs no boxing. */
    public static Caller createInlineClassAwareCaller(Caller caller, CallableDescriptor descriptor, boolean isDefault) {
        return caller;
    }

    /** The stand-in receivers are never boxed inline-class values, so they are passed as they are. */
    public static Object coerceToExpectedReceiverType(Object receiver, PropertyDescriptor descriptor) {
        return receiver;
    }
}
