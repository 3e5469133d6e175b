// Stand-in for kotlin.text.Regex, read through its pattern field.
package regex;

import java.util.regex.Pattern;

public final class Regex {
    public final Pattern pattern;

    public Regex(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }
}
