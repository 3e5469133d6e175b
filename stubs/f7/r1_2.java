// Stands in for shaded Guava's Splitter.Strategy.
package f7;

import java.util.Iterator;

import billing.StringSplitter;

public interface r1_2 {

    Iterator a(StringSplitter splitter, CharSequence sequence);
}
