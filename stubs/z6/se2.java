// Stands in for protobuf's ByteString inside Google Mobile Ads (b is the empty one).
package z6;

public class se2 {

    public static final qe2 b = new qe2(new byte[0]);

    public final byte[] a;

    public se2(byte[] bytes) {
        this.a = bytes;
    }
}
