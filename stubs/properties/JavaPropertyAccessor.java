// Stand-in for kotlin-reflect's isNotNullProperty check.
package properties;

public final class JavaPropertyAccessor {
    private final KPropertyImpl.Accessor accessor;

    public JavaPropertyAccessor(KPropertyImpl.Accessor accessor) {
        this.accessor = accessor;
    }

    public boolean isNotNullProperty() {
        // Only the marked-nullable flag counts, unlike kotlin-reflect's wider nullable-type check.
        return !accessor.getProperty().getDescriptor().getType().isMarkedNullable();
    }
}
