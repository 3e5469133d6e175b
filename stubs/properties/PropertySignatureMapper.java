// Stand-in for kotlin-reflect's RuntimeTypeMapper.mapPropertySignature: answers the signature the descriptor holds.
package properties;

import descriptors.PropertyDescriptor;

public final class PropertySignatureMapper {
    public static final PropertySignatureMapper INSTANCE = new PropertySignatureMapper();

    private PropertySignatureMapper() {}

    public static PropertyAccessorSignature mapPropertySignature(PropertyDescriptor descriptor) {
        if (descriptor.jvmSignature == null) {
            throw new KotlinReflectionInternalError("Unknown origin of " + descriptor);
        }
        return descriptor.jvmSignature;
    }
}
