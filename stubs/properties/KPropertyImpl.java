// Stand-in for kotlin-reflect's KPropertyImpl: holds its container, JVM signature, descriptor and bound receiver.
package properties;

import descriptors.CallableDescriptor;
import descriptors.PropertyDescriptor;

public class KPropertyImpl {
    public final DeclarationContainer container;
    public final String signature;
    public final Object rawBoundReceiver;
    private final PropertyDescriptor descriptor;
    /** The backing field found by the property's name in the container class, or null. */
    public final LazyField javaField = new LazyField();

    public KPropertyImpl(DeclarationContainer container, String signature, PropertyDescriptor descriptor, Object rawBoundReceiver) {
        this.container = container;
        this.signature = signature;
        this.descriptor = descriptor;
        this.rawBoundReceiver = rawBoundReceiver;
    }

    public PropertyDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public String toString() {
        return String.valueOf(descriptor);
    }

    public final class LazyField {
        public Object invoke() {
            try {
                // Found by Kotlin name in container only; kotlin-reflect reads the field from the
                // JVM signature.
                return container.jClass.getDeclaredField(descriptor.getName().asString());
            } catch (NoSuchFieldException e) {
                return null;
            }
        }
    }

    /** A getter or setter of the property; it is bound when the property has a receiver. */
    public static class Accessor {
        private final KPropertyImpl property;

        public Accessor(KPropertyImpl property) {
            this.property = property;
        }

        public KPropertyImpl getProperty() {
            return property;
        }

        public boolean isBound() {
            // A null receiver means unbound here; kotlin-reflect uses a no-receiver marker
            // instead.
            return property.rawBoundReceiver != null;
        }

        public CallableDescriptor getDescriptor() {
            return property.getDescriptor();
        }
    }
}
