// Stands in for a protobuf message inside Google Mobile Ads: a report holding images.
package z6;

import java.util.ArrayList;
import java.util.List;

public class bk2 {

    public final List<rj2> images = new ArrayList<>();

    public static void G(bk2 report, rj2 image) {
        report.images.add(image);
    }
}
