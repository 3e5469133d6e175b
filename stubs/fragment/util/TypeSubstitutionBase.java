// Stand-in for the Kotlin compiler's TypeSubstitution: maps a type to its replacement projection, or null.
package fragment.util;

public abstract class TypeSubstitutionBase {
    public abstract TypeProjection get(KotlinType key);
}
