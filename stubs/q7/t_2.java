// Stands in for Play services' on-complete listener holder: c is the listener, b its lock.
package q7;

public class t_2 {

    public final Object b = new Object();
    public d_2 c;

    public t_2(d_2 listener) {
        this.c = listener;
    }
}
