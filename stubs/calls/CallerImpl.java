// Stand-in for kotlin-reflect's CallerImpl: method callers, with or without a bound receiver, and field callers.
package calls;

import java.lang.reflect.Field;
import java.util.Arrays;

public abstract class CallerImpl implements Caller {
    private static Object[] drop(Object[] args) {
        return Arrays.copyOfRange(args, 1, args.length);
    }

    private static Object[] prepend(Object receiver, Object[] args) {
        Object[] all = new Object[args.length + 1];
        all[0] = receiver;
        System.arraycopy(args, 0, all, 1, args.length);
        return all;
    }

    public abstract static class Method extends CallerImpl {
        public final java.lang.reflect.Method member;

        protected Method(java.lang.reflect.Method member) {
            this.member = member;
        }

        /** Receiver is the first argument. */
        public static final class Instance extends Method {
            public Instance(java.lang.reflect.Method member) {
                super(member);
            }

            @Override
            public Object call(Object... args) throws ReflectiveOperationException {
                // No argument-count check is made here, unlike kotlin-reflect, which throws
                // IllegalArgumentException on a wrong count. Here an empty array fails on args[0]
                // instead.
                return member.invoke(args[0], drop(args));
            }
        }

        public static final class InstanceBound extends Method {
            public final Object boundReceiver;

            public InstanceBound(java.lang.reflect.Method member, Object boundReceiver) {
                super(member);
                this.boundReceiver = boundReceiver;
            }

            @Override
            public Object call(Object... args) throws ReflectiveOperationException {
                return member.invoke(boundReceiver, args);
            }
        }

        public static final class Static extends Method {
            public Static(java.lang.reflect.Method member) {
                super(member);
            }

            @Override
            public Object call(Object... args) throws ReflectiveOperationException {
                return member.invoke(null, args);
            }
        }

        /** A static method taking the receiver as its first parameter. */
        public static final class StaticBound extends Method {
            public final Object boundReceiver;

            public StaticBound(java.lang.reflect.Method member, Object boundReceiver) {
                super(member);
                this.boundReceiver = boundReceiver;
            }

            @Override
            public Object call(Object... args) throws ReflectiveOperationException {
                return member.invoke(null, prepend(boundReceiver, args));
            }
        }

        /** A @JvmStatic member of an object: the object argument is dropped. */
        public static final class JvmStaticObject extends Method {
            public JvmStaticObject(java.lang.reflect.Method member) {
                super(member);
            }

            @Override
            public Object call(Object... args) throws ReflectiveOperationException {
                // The dropped first argument is not checked to be the object instance, whereas
                // kotlin-reflect rejects anything else with IllegalArgumentException.
                return member.invoke(null, drop(args));
            }
        }

        public static final class JvmStaticObjectBound extends Method {
            public JvmStaticObjectBound(java.lang.reflect.Method member) {
                super(member);
            }

            @Override
            public Object call(Object... args) throws ReflectiveOperationException {
                return member.invoke(null, args);
            }
        }
    }

    /** Reads (getter) or writes (setter) a field; an instance field takes the bound receiver or the first argument. */
    public static final class FieldCaller extends CallerImpl {
        public final Field field;
        public final boolean isGetter;
        public final boolean isBound;
        public final Object boundReceiver;
        public final boolean notNull;

        public FieldCaller(Field field, boolean isGetter, boolean isBound, Object boundReceiver, boolean notNull) {
            this.field = field;
            this.isGetter = isGetter;
            this.isBound = isBound;
            this.boundReceiver = boundReceiver;
            this.notNull = notNull;
        }

        @Override
        public Object call(Object... args) throws ReflectiveOperationException {
            boolean isStatic = java.lang.reflect.Modifier.isStatic(field.getModifiers());
            Object receiver = isStatic ? null : isBound ? boundReceiver : args[0];
            Object[] values = isStatic || isBound ? args : drop(args);
            // Access is forced on every call here, so private fields always work. In
            // kotlin-reflect, a private property needs isAccessible set first.
            field.setAccessible(true);
            if (isGetter) {
                return field.get(receiver);
            }
            if (notNull && values[0] == null) {
                throw new IllegalArgumentException("null is not allowed as a value for " + field);
            }
            field.set(receiver, values[0]);
            return null;
        }
    }
}
