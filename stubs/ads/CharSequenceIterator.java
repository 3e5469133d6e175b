// Stand-in for Guava's SplittingIterator: the pieces between separators, empty ones left out when the splitter says so.
package ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Pieces are never trimmed or capped in count, unlike Guava, which applies the splitter's trimmer
 * and limit.
 */
public final class CharSequenceIterator implements Iterator<String> {
    private final TextSplitter splitter;
    private final CharSequence toSplit;
    private int offset = 0;
    private String next;

    public CharSequenceIterator(TextSplitter splitter, CharSequence toSplit) {
        this.splitter = splitter;
        this.toSplit = toSplit;
    }

    @Override
    public boolean hasNext() {
        while (next == null && offset <= toSplit.length()) {
            int end = offset;
            while (end < toSplit.length() && toSplit.charAt(end) != splitter.separator) {
                end++;
            }
            String piece = toSplit.subSequence(offset, end).toString();
            offset = end + 1;
            if (!(splitter.omitEmptyStrings && piece.isEmpty())) {
                next = piece;
            }
        }
        return next != null;
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String result = next;
        next = null;
        return result;
    }
}
