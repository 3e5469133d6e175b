// Stands in for a Play-services measurement internal with two same-typed fields (BillingTask copies j into e).
package m7;

public class j4_2 {

    public Object e;
    public Object j;
}
