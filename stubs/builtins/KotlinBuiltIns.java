// Stand-in for the Kotlin compiler's KotlinBuiltIns (the default bound is Any?).
package builtins;

import annotations.Annotations;
import fragment.util.KotlinType;
import fragment.util.KotlinTypeFactory;
import java.util.Collections;

public class KotlinBuiltIns extends BuiltIns {
    public static final KotlinBuiltIns DEFAULT = new KotlinBuiltIns();

    public KotlinType getDefaultBound() {
        return KotlinTypeFactory.simpleType(Annotations.Companion.EMPTY, getBuiltInClassByName("Any").getTypeConstructor(),
                Collections.emptyList(), true, null);
    }
}
