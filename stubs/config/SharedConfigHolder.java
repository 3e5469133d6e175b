// Stand-in for a GMS flag holder: holder.get().value() gives the flag's value.
package config;

public final class SharedConfigHolder {
    public static final SharedConfigHolder holder = new SharedConfigHolder();

    private final Config config = new Config();

    public Config get() {
        return config;
    }

    public static final class Config {
        /** The flag value; unset flags give null. */
        public Object value;

        public Object value() {
            return value;
        }
    }
}
