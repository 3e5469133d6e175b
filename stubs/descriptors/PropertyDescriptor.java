// Stand-in for the Kotlin compiler's PropertyDescriptor: holds its container, name, type, visibility and JVM signature.
package descriptors;

import fragment.util.KotlinType;
import java.util.ArrayList;
import java.util.List;
import names.Name;
import properties.PropertyAccessorSignature;

public class PropertyDescriptor implements CallableDescriptor, MemberDescriptor {
    private final DeclarationDescriptor containingDeclaration;
    private final Name name;
    private final KotlinType type;
    private final Visibilities.Visibility visibility;
    public final List<TypeParameterDescriptor> typeParameters = new ArrayList<>();
    /** What the JVM signature mapper answers for this property. */
    public PropertyAccessorSignature jvmSignature;
    /** Whether the property carries @JvmStatic. */
    public boolean jvmStatic;

    public PropertyDescriptor(DeclarationDescriptor containingDeclaration, Name name, KotlinType type, Visibilities.Visibility visibility) {
        this.containingDeclaration = containingDeclaration;
        this.name = name;
        this.type = type;
        this.visibility = visibility;
    }

    @Override
    public DeclarationDescriptor getContainingDeclaration() {
        return containingDeclaration;
    }

    @Override
    public Name getName() {
        return name;
    }

    public KotlinType getType() {
        return type;
    }

    public Visibilities.Visibility getVisibility() {
        return visibility;
    }

    @Override
    public List<TypeParameterDescriptor> getTypeParameters() {
        return typeParameters;
    }

    @Override
    public String toString() {
        // Always prints "val", because this stub has no mutability, whereas the Kotlin compiler's
        // descriptor renderer writes "var" for a mutable property.
        return "val " + name + ": " + type;
    }
}
