// Stand-in for OkHttp's HTTP/2 Settings: values by setting id, with a mask of the ids that are set.
package http2;

public final class Settings {
    public static final int INITIAL_WINDOW_SIZE = 7;
    public static final int DEFAULT_INITIAL_WINDOW_SIZE = 65535;

    private int set;
    private final int[] values = new int[10];

    /**
     * Ids outside 0 to 9 throw here, whereas OkHttp's Settings silently ignores unknown ids.
     */
    public Settings set(int id, int value) {
        set |= 1 << id;
        values[id] = value;
        return this;
    }

    public boolean isSet(int id) {
        return (set & 1 << id) != 0;
    }

    public int get(int id) {
        return values[id];
    }

    public int getInitialWindowSize() {
        return isSet(INITIAL_WINDOW_SIZE) ? values[INITIAL_WINDOW_SIZE] : DEFAULT_INITIAL_WINDOW_SIZE;
    }

    /** Copies every setting that is set in other, keeping the others. */
    public void merge(Settings other) {
        for (int i = 0; i < values.length; i++) {
            if (other.isSet(i)) {
                set(i, other.get(i));
            }
        }
    }
}
