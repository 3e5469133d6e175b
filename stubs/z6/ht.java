// Stands in for a Google Mobile Ads internal: attribution content drawn by the SDK (h is its corner).
package z6;

public class ht extends rt {

    public int h;
}
