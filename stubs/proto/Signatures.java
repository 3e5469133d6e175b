// Stand-in for Kotlin's JvmProtoBuf signatures and a NameResolver over a string table.
package proto;

public final class Signatures {
    private Signatures() {}

    public static final class JvmPropertySignature {
        /** Has-bits: 4 means a getter is recorded, 8 a setter. */
        public final int bitField;
        public final JvmMethodSignature getter;
        public final JvmMethodSignature setter;

        public JvmPropertySignature(int bitField, JvmMethodSignature getter, JvmMethodSignature setter) {
            this.bitField = bitField;
            this.getter = getter;
            this.setter = setter;
        }
    }

    public static final class JvmMethodSignature {
        public final int name;
        public final int desc;

        public JvmMethodSignature(int name, int desc) {
            this.name = name;
            this.desc = desc;
        }
    }

    public static final class NameResolver {
        private final String[] strings;

        public NameResolver(String... strings) {
            this.strings = strings;
        }

        /**
         * Plain indexing into the given strings, unlike the library's resolver, which can apply
         * the string table's recorded operations.
         */
        public String getString(int index) {
            return strings[index];
        }
    }
}
