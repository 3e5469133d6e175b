// Stand-in for the Kotlin compiler's ErrorReporter plus the subtype-check hook.
package suppliers;

import classes.ClassDescriptor;
import descriptors.MemberDescriptor;
import java.util.ArrayList;
import markers.SimpleTypeMarker;
import markers.TypeConstructorMarker;

public interface TypeCheckerHooks {
    void reportIncompleteHierarchy(ClassDescriptor descriptor, ArrayList unresolvedSuperClasses);

    void reportCannotInferVisibility(MemberDescriptor descriptor);

    void recordSubtypeCheck(SimpleTypeMarker fromType, TypeConstructorMarker toType);
}
