// Stands in for a Google Mobile Ads internal: holds a native ad's main image.
package z6;

public class iv0 {

    public wt a;
}
