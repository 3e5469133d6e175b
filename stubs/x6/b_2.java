// Stands in for Play services' ObjectWrapper: wraps an object, s0 unwraps it.
package x6;

public final class b_2 implements a_2 {

    private final Object a;

    public b_2(Object object) {
        this.a = object;
    }

    public static Object s0(a_2 wrapper) {
        // Any other wrapper throws ClassCastException, whereas Play services' ObjectWrapper.unwrap
        // reads the wrapped object from a binder by reflection.
        return ((b_2) wrapper).a;
    }
}
