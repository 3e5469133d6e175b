// Stand-in for kotlin-reflect's ThrowingCaller (local properties cannot be called).
package calls;

public final class NoCaller implements Caller {
    public static final NoCaller INSTANCE = new NoCaller();

    private NoCaller() {}

    @Override
    public Object call(Object... args) {
        throw new UnsupportedOperationException("call is not supported");
    }
}
