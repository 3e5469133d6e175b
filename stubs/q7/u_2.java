// Stands in for Play services' on-failure listener holder: c is the listener, b its lock.
package q7;

public class u_2 {

    public final Object b = new Object();
    public e_2 c;

    public u_2(e_2 listener) {
        this.c = listener;
    }
}
