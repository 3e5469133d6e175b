// Stand-in for the Kotlin compiler's Visibilities.
package descriptors;

public final class Visibilities {
    private Visibilities() {}

    public static final Visibility PUBLIC = new Visibility("public");
    public static final Visibility INTERNAL = new Visibility("internal");
    public static final Visibility PRIVATE = new Visibility("private");

    public static final class Visibility {
        public final String name;

        private Visibility(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
