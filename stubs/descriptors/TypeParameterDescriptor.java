// Stand-in for the Kotlin compiler's TypeParameterDescriptor: holds its container, name, bounds and variance.
package descriptors;

import fragment.util.ClassifierTypeConstructor;
import fragment.util.KotlinType;
import fragment.util.TypeConstructor;
import fragment.util.Variance;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import markers.TypeParameterMarker;
import names.Name;

public class TypeParameterDescriptor implements ClassifierDescriptor, TypeParameterMarker {
    private final DeclarationDescriptor containingDeclaration;
    private final Name name;
    public final Variance variance;
    public final boolean capturedFromOuterDeclaration;
    /**
     * An unbounded parameter keeps this list empty here, unlike the Kotlin compiler, which gives a
     * type parameter with no declared bound the nullable Any bound.
     */
    public final List<KotlinType> upperBounds = new ArrayList<>();
    private final TypeConstructor typeConstructor = new ClassifierTypeConstructor(this, Collections.emptyList(), upperBounds);

    public TypeParameterDescriptor(DeclarationDescriptor containingDeclaration, Name name, Variance variance, boolean capturedFromOuterDeclaration) {
        this.containingDeclaration = containingDeclaration;
        this.name = name;
        this.variance = variance;
        this.capturedFromOuterDeclaration = capturedFromOuterDeclaration;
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

    public List<KotlinType> getUpperBounds() {
        return upperBounds;
    }

    public boolean isCapturedFromOuterDeclaration() {
        return capturedFromOuterDeclaration;
    }
}
