// Stands in for shaded Guava's ImmutableList inside Google Mobile Ads (d is the size).
package z6;

public class r02 {

    public final int d;
    private final Object[] items;

    public r02(Object... items) {
        this.items = items.clone();
        this.d = items.length;
    }

    public Object get(int index) {
        return items[index];
    }
}
