// Stand-in for the Kotlin compiler's map-based substitution (TypeConstructorSubstitution.createByConstructorsMap).
package fragment.util;

import java.util.Map;

public class IndexedParametersSubstitution extends TypeSubstitutionBase {
    private final Map<TypeConstructor, TypeProjection> map;
    /**
     * Never read here; the compiler's version reports this flag from approximateCapturedTypes().
     */
    private final boolean approximateCapturedTypes;

    public IndexedParametersSubstitution(Map<TypeConstructor, TypeProjection> map, boolean approximateCapturedTypes) {
        this.map = map;
        this.approximateCapturedTypes = approximateCapturedTypes;
    }

    @Override
    public TypeProjection get(KotlinType key) {
        return map.get(key.getConstructor());
    }
}
