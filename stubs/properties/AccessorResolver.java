// Stand-in for kotlin-reflect's isJvmStaticProperty check.
package properties;

public final class AccessorResolver {
    private final KPropertyImpl.Accessor accessor;

    public AccessorResolver(KPropertyImpl.Accessor accessor) {
        this.accessor = accessor;
    }

    public boolean isJvmStaticProperty() {
        return accessor.getProperty().getDescriptor().jvmStatic;
    }
}
