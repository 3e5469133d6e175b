// Stand-in for the Kotlin compiler's ClassifierDescriptorWithTypeParameters.
package descriptors;

public interface ClassifierDescriptorWithTypeParameters extends ClassifierDescriptor {
}
