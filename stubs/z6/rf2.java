// Stands in for protobuf-lite's message builder inside Google Mobile Ads: b is the message being built.
package z6;

public class rf2 {

    /** Set when the message was handed out by l(), so the next change must work on a copy. */
    public boolean c;
    public Object b;

    public rf2(Object message) {
        this.b = message;
    }

    /** The stand-in's messages are changed in place, so there is nothing to copy. */
    public void n() {
    }

    public Object l() {
        c = true;
        return b;
    }
}
