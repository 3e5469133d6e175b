// Stand-in for the Kotlin compiler's ClassDescriptor: holds its container, name, type parameters and supertypes.
package descriptors;

import fragment.util.ClassifierTypeConstructor;
import fragment.util.KotlinType;
import fragment.util.TypeConstructor;
import java.util.ArrayList;
import java.util.List;
import names.Name;

public class ClassDescriptor implements ClassifierDescriptorWithTypeParameters, MemberDescriptor {
    private final DeclarationDescriptor containingDeclaration;
    private final Name name;
    public final List<TypeParameterDescriptor> typeParameters = new ArrayList<>();
    public final List<KotlinType> supertypes = new ArrayList<>();
    private final TypeConstructor typeConstructor = new ClassifierTypeConstructor(this, typeParameters, supertypes);
    /** The scope of inner classes, or null. */
    public MemberScope innerClassesScope;
    /** The JVM class of an inline (value) class, or null for other classes. */
    public Class<?> inlineClass;

    public ClassDescriptor(DeclarationDescriptor containingDeclaration, Name name) {
        this.containingDeclaration = containingDeclaration;
        this.name = name;
    }

    @Override
    public DeclarationDescriptor getContainingDeclaration() {
        return containingDeclaration;
    }

    @Override
    public Name getName() {
        return name;
    }

    @Override
    public TypeConstructor getTypeConstructor() {
        return typeConstructor;
    }

    public MemberScope getUnsubstitutedInnerClassesScope() {
        // May give null here; the compiler's descriptor always returns a scope.
        return innerClassesScope;
    }

    @Override
    public String toString() {
        return "class " + name;
    }
}
