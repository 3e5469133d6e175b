// Stands in for a Google Mobile Ads internal: native-ad template info (e is the template's corner).
package z6;

public class nt {

    public int e;
}
