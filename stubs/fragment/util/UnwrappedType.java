// Stand-in for the Kotlin compiler's UnwrappedType.
package fragment.util;

public abstract class UnwrappedType extends KotlinType {
    @Override
    public UnwrappedType unwrap() {
        return this;
    }
}
