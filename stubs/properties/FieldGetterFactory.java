// Stand-in for kotlin-reflect's computeFieldCaller: reads or writes the backing field.
package properties;

import calls.Caller;
import calls.CallerImpl;
import java.lang.reflect.Field;

public final class FieldGetterFactory {
    private final KPropertyImpl.Accessor accessor;
    private final boolean isGetter;
    private final JavaPropertyAccessor javaAccessor;
    private final AccessorResolver resolver;

    public FieldGetterFactory(KPropertyImpl.Accessor accessor, boolean isGetter, JavaPropertyAccessor javaAccessor, AccessorResolver resolver) {
        this.accessor = accessor;
        this.isGetter = isGetter;
        this.javaAccessor = javaAccessor;
        this.resolver = resolver;
    }

    public Caller invoke(Field field) {
        // Unlike kotlin-reflect, resolver is ignored and static fields get no separate static
        // caller.
        return new CallerImpl.FieldCaller(field, isGetter, accessor.isBound(), accessor.getProperty().rawBoundReceiver,
                !isGetter && javaAccessor.isNotNullProperty());
    }
}
