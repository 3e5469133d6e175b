// Stand-in for a GMS flag holder of a long flag: INSTANCE.get().longValue().
package config;

public final class ConfigFlags {
    public static final ConfigFlags INSTANCE = new ConfigFlags();

    private final Flag flag = new Flag();

    public Flag get() {
        return flag;
    }

    public static final class Flag {
        /** The flag value; 0 until set. */
        public long value;

        public long longValue() {
            return value;
        }
    }
}
