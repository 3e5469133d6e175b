// Stands in for Play Billing's shaded Guava ImmutableList.
package h7;

import java.util.AbstractList;

public abstract class r_2<E> extends AbstractList<E> {

    public static final p_2 b = new p_2();
}
