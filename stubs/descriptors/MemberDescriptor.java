// Stand-in for the Kotlin compiler's MemberDescriptor.
package descriptors;

public interface MemberDescriptor extends DeclarationDescriptor {
}
