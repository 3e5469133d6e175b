// Stand-in for Guava's Splitter.Strategy.
package ads;

import java.util.Iterator;

public interface Tokenizer {
    Iterator iterate(TextSplitter splitter, CharSequence toSplit);
}
