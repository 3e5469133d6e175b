// Stand-in for the Kotlin compiler's FqName: a dotted name compared by value.
package names;

public final class FqName {
    public static final FqName ROOT = new FqName("");

    private final String fqName;

    public FqName(String fqName) {
        this.fqName = fqName;
    }

    public boolean isRoot() {
        return fqName.isEmpty();
    }

    public String asString() {
        return fqName;
    }

    public FqName parent() {
        if (isRoot()) {
            throw new IllegalStateException("root");
        }
        int dot = fqName.lastIndexOf('.');
        return dot < 0 ? ROOT : new FqName(fqName.substring(0, dot));
    }

    public Name shortName() {
        // On the root this gives an empty Name, where the Kotlin compiler's FqName.shortName
        // throws IllegalStateException.
        return Name.identifier(fqName.substring(fqName.lastIndexOf('.') + 1));
    }

    public FqName child(Name name) {
        return new FqName(isRoot() ? name.asString() : fqName + "." + name.asString());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FqName && fqName.equals(((FqName) other).fqName);
    }

    @Override
    public int hashCode() {
        return fqName.hashCode();
    }

    @Override
    public String toString() {
        return isRoot() ? "<root>" : fqName;
    }
}
