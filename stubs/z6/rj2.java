// Stands in for a protobuf message inside Google Mobile Ads: an image in a report.
package z6;

public class rj2 {

    public se2 image = se2.b;
    public boolean png;
    public boolean screenshot;

    public static rf2 v() {
        return new rf2(new rj2());
    }

    public static void y(rj2 message, se2 bytes) {
        message.image = bytes;
    }

    public static void x(rj2 message) {
        message.png = true;
    }

    public static void z(rj2 message) {
        message.screenshot = true;
    }
}
