// Stand-in for the Kotlin string helpers (string concatenation, String.startsWith with ignoreCase).
package text;

public final class Strings {
    private Strings() {}

    public static String format(String prefix, Object value) {
        return prefix + value;
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return ignoreCase ? s.regionMatches(true, 0, prefix, 0, prefix.length()) : s.startsWith(prefix);
    }
}
