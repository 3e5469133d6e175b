// Stand-in for the Kotlin compiler's FqNameUnsafe: a dotted name whose segments may be special (<...>).
package names;

public final class FqNameUnsafe {
    private final String fqName;

    public FqNameUnsafe(String fqName) {
        this.fqName = fqName;
    }

    public boolean isSafe() {
        for (String segment : fqName.split("\\.", -1)) {
            if (segment.startsWith("<")) {
                return false;
            }
        }
        return true;
    }

    public boolean isRoot() {
        return fqName.isEmpty();
    }

    public Name shortName() {
        // On the root this returns an empty Name; the compiler's version throws
        // IllegalStateException.
        return Name.guess(fqName.substring(fqName.lastIndexOf('.') + 1));
    }

    public FqName toSafe() {
        return new FqName(fqName);
    }

    public String asString() {
        return fqName;
    }

    @Override
    public String toString() {
        return fqName;
    }
}
