// Stands in for Play Billing's internal billing-service connection; here it "binds" the client's local store.
package billing;

public final class BillingServiceConnection {

    public final BillingClientImpl client;
    public final Object lock = new Object();
    public BillingSetupListener listener;

    public BillingServiceConnection(BillingClientImpl client, BillingSetupListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /** The local store is always there: the client becomes ready and setup ends OK. */
    public void onServiceConnected() {
        client.pendingTask = client;
        client.connectionState = 2;
        synchronized (lock) {
            if (listener != null) {
                listener.onBillingSetupFinished(BillingResponses.ok);
            }
        }
    }
}
