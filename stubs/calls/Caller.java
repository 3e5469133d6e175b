// Stand-in for kotlin-reflect's Caller.
package calls;

public interface Caller {
    Object call(Object... args) throws ReflectiveOperationException;
}
