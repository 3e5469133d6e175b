// Stands in for Play Billing's shaded Guava UnmodifiableListIterator (the empty one).
package h7;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class p_2 implements Iterator<Object> {

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
