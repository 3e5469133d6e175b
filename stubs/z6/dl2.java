// Stands in for a Google Mobile Ads internal built by StringSplitter.build(): two lists of items.
package z6;

import java.util.List;

public class dl2 {

    public final List a;
    public final List b;

    public dl2(List left, List right) {
        this.a = left;
        this.b = right;
    }
}
