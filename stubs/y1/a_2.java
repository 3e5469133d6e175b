// Stands in for shaded Guava's pattern-splitting strategy (Splitter.on(Pattern)).
package y1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import billing.StringSplitter;
import f7.jf_2;
import f7.r1_2;

public final class a_2 implements r1_2 {

    public final jf_2 pattern;

    public a_2(jf_2 pattern) {
        this.pattern = pattern;
    }

    /** The pieces between matches, empty ones kept, untrimmed, no limit. */
    @Override
    public Iterator a(StringSplitter splitter, CharSequence sequence) {
        // Ignores splitter, whereas Guava's strategy takes its trimmer, omit-empty and limit
        // settings from it.
        List<String> pieces = new ArrayList<>();
        Matcher matcher = pattern.a.matcher(sequence);
        int start = 0;
        while (matcher.find()) {
            pieces.add(sequence.subSequence(start, matcher.start()).toString());
            start = matcher.end();
        }
        pieces.add(sequence.subSequence(start, sequence.length()).toString());
        return pieces.iterator();
    }
}
