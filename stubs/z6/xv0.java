// Stands in for a Google Mobile Ads internal: the asset ids that may hold a native ad's media.
package z6;

public class xv0 {

    /** The stand-in knows no media asset ids. */
    public static r02 n = new r02();
}
