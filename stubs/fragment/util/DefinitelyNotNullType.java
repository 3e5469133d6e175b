// Stand-in for the Kotlin compiler's DefinitelyNotNullType (T & Any).
package fragment.util;

public class DefinitelyNotNullType extends types.DefinitelyNotNullType {
    public DefinitelyNotNullType(SimpleType original) {
        super(original);
    }
}
