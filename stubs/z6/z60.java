// Stands in for a Google Mobile Ads internal: a report collector; h is its lock, a the report builder.
package z6;

public class z60 {

    public final Object h = new Object();
    public rf2 a = new rf2(new bk2());
}
