// Stand-in for the Kotlin compiler's Name: an identifier, or a special name in angle brackets.
package names;

public final class Name {
    private final String name;

    private Name(String name) {
        this.name = name;
    }

    public String asString() {
        return name;
    }

    public static boolean isValidIdentifier(String name) {
        if (name.isEmpty() || name.startsWith("<")) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '.' || c == '/' || c == '\\') {
                return false;
            }
        }
        return true;
    }

    public static Name identifier(String name) {
        if (name.startsWith("<")) {
            throw new IllegalArgumentException("Identifier should not start with '<': " + name);
        }
        return new Name(name);
    }

    /**
     * Unlike the compiler's Name, this stub keeps no special-name flag, so guess gives the same
     * kind of Name whether or not the string starts with '<'.
     */
    public static Name guess(String name) {
        return new Name(name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Name && name.equals(((Name) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
