// Stand-in for a GMS measurement flag holder: INSTANCE.getConfig().get() gives the flag's value.
package measurement;

public final class SharedConfigHolder {
    public static final SharedConfigHolder INSTANCE = new SharedConfigHolder();

    private final Config config = new Config();

    public Config getConfig() {
        return config;
    }

    public static final class Config {
        /** The flag value; unset flags give null. */
        public Object value;

        public Object get() {
            return value;
        }
    }
}
