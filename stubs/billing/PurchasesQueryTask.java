// Stands in for Play Billing's purchases query task, answered from the stand-in client's local store.
package billing;

import java.util.concurrent.Callable;

public final class PurchasesQueryTask implements Callable<Void> {

    public final BillingClientImpl client;
    public final String productType;
    public final PurchasesResponseHandler handler;

    public PurchasesQueryTask(BillingClientImpl client, String productType, PurchasesResponseHandler handler) {
        this.client = client;
        this.productType = productType;
        this.handler = handler;
    }

    @Override
    public Void call() {
        // This always answers OK from the local store, whereas Play Billing's purchases query can
        // fail with an error code.
        handler.onPurchasesResponse(BillingResponses.ok, client.ownedPurchases(productType));
        return null;
    }
}
