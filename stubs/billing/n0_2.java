// Stands in for Play Billing's internal purchases broadcast receiver, which holds the PurchasesUpdatedListener.
package billing;

public final class n0_2 {

    public final PurchasesUpdatedListener a;

    public n0_2(PurchasesUpdatedListener listener) {
        this.a = listener;
    }
}
