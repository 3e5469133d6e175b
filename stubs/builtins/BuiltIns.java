// Stand-in for the Kotlin compiler's built-in classes: each named class is made once in its package.
package builtins;

import descriptors.ClassDescriptor;
import descriptors.DeclarationDescriptor;
import descriptors.PackageFragmentDescriptor;
import descriptors.TypeParameterDescriptor;
import fragment.util.Variance;
import java.util.HashMap;
import java.util.Map;
import names.FqName;
import names.Name;

public class BuiltIns {
    private final Map<FqName, ClassDescriptor> classes = new HashMap<>();

    /**
     * Any name gets a class, made on its first use, even a name Kotlin has no built-in for. The
     * Kotlin compiler fails with an error for an unknown built-in name.
     */
    public ClassDescriptor getBuiltInClassByName(String simpleName) {
        return getClass(new FqName("kotlin"), simpleName);
    }

    public ClassDescriptor getSuspendFunction(int parameterCount) {
        return getClass(new FqName("kotlin.coroutines"), "SuspendFunction" + parameterCount);
    }

    /** A FunctionN class has N parameter types and a return type as its type parameters. */
    private ClassDescriptor getClass(FqName packageName, String simpleName) {
        FqName fqName = packageName.child(Name.identifier(simpleName));
        ClassDescriptor descriptor = classes.get(fqName);
        if (descriptor == null) {
            descriptor = new ClassDescriptor(new PackageFragmentDescriptor(packageName), Name.identifier(simpleName));
            String arity = simpleName.replaceAll("^[A-Za-z]+", "");
            int count = arity.isEmpty() ? 0 : Integer.parseInt(arity) + 1;
            for (int i = 0; i < count; i++) {
                descriptor.typeParameters.add(new TypeParameterDescriptor(descriptor, Name.identifier(i == count - 1 ? "R" : "P" + (i + 1)),
                        i == count - 1 ? Variance.OUT_VARIANCE : Variance.IN_VARIANCE, false));
            }
            classes.put(fqName, descriptor);
        }
        return descriptor;
    }

    public static boolean isUnderKotlinPackage(DeclarationDescriptor descriptor) {
        for (DeclarationDescriptor current = descriptor; current != null; current = current.getContainingDeclaration()) {
            if (current instanceof PackageFragmentDescriptor) {
                String packageName = ((PackageFragmentDescriptor) current).fqName.asString();
                return packageName.equals("kotlin") || packageName.startsWith("kotlin.");
            }
        }
        return false;
    }
}
