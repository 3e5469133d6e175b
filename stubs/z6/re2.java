// Stands in for protobuf's ByteString.Output inside Google Mobile Ads: c() gives the bytes written.
package z6;

import java.io.ByteArrayOutputStream;

public class re2 extends ByteArrayOutputStream {

    public se2 c() {
        return new qe2(toByteArray());
    }
}
