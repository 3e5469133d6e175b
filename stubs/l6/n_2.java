// Stands in for Play services' cloud-messaging service connection: a is its state (0 off, 2 connected),
// c the connected messenger, f the owner whose executor b runs queued work.
package l6;

import java.util.concurrent.Executor;

public class n_2 {

    public int a;
    public u4.p_2 c;
    public String message;
    public final Owner f;

    public n_2(Executor executor) {
        this.f = new Owner(executor);
    }

    /** Records a new state and why. */
    public void a(int state, String message) {
        this.a = state;
        this.message = message;
    }

    public static class Owner {

        public final Executor b;

        public Owner(Executor executor) {
            this.b = executor;
        }
    }
}
