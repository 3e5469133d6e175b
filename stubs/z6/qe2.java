// Stands in for protobuf's literal ByteString inside Google Mobile Ads.
package z6;

public class qe2 extends se2 {

    public qe2(byte[] bytes) {
        super(bytes);
    }
}
