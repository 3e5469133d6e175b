// Stands in for a Google Mobile Ads internal: a native ad's media content; k0 keeps the listener given.
package z6;

public class wd0 {

    public c5.l_2 a;

    public void k0(c5.l_2 listener) {
        this.a = listener;
    }
}
