// Stand-in for kotlin-reflect's InternalUnderlyingValOfInlineClass callers (call the unbox method).
package calls;

import java.lang.reflect.Method;

/**
 * Neither caller checks the argument count, which kotlin-reflect's callers do before invoking.
 */
public final class InlineClassCaller {
    private InlineClassCaller() {}

    public static final class BoundInlineCaller implements Caller {
        public final Method unboxMethod;
        public final Object boundReceiver;

        public BoundInlineCaller(Method unboxMethod, Object boundReceiver) {
            this.unboxMethod = unboxMethod;
            this.boundReceiver = boundReceiver;
        }

        @Override
        public Object call(Object... args) throws ReflectiveOperationException {
            return unboxMethod.invoke(boundReceiver);
        }
    }

    public static final class UnboundInlineCaller implements Caller {
        public final Method unboxMethod;

        public UnboundInlineCaller(Method unboxMethod) {
            this.unboxMethod = unboxMethod;
        }

        @Override
        public Object call(Object... args) throws ReflectiveOperationException {
            return unboxMethod.invoke(args[0]);
        }
    }
}
