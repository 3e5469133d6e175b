// Stands in for Play Billing's internal BroadcastManager (obfuscated into an AppCompat package); c holds the receiver.
package androidx.appcompat.widget;

public final class l_2 {

    /** The billing.n0_2 receiver that holds the PurchasesUpdatedListener. */
    public final Object c;

    public l_2(Object receiver) {
        this.c = receiver;
    }
}
