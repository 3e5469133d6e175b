// Stands in for Play Billing's shaded Guava RegularImmutableList.
package h7;

public final class b_2<E> extends r_2<E> {

    /** The empty list. */
    public static final b_2 e = new b_2(new Object[0]);

    private final Object[] items;

    public b_2(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
