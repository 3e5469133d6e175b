// Stands in for shaded Guava's JdkPattern (a java.util.regex.Pattern holder).
package f7;

import java.util.regex.Pattern;

public final class jf_2 {

    public final Pattern a;

    public jf_2(Pattern pattern) {
        this.a = pattern;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
