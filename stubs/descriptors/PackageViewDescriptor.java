// Stand-in for the Kotlin compiler's PackageViewDescriptor.
package descriptors;

public interface PackageViewDescriptor {
    MemberScope getMemberScope();
}
