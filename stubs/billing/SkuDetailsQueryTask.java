// Stands in for Play Billing's SKU details query task, answered from the stand-in client's local catalogue.
package billing;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SkuDetailsQueryTask implements Callable<Void> {

    public final BillingClientImpl client;
    public final String skuType;
    public final ArrayList<ProductItem> items;
    public final SkuDetailsResponseHandler handler;

    public SkuDetailsQueryTask(BillingClientImpl client, String skuType, ArrayList<ProductItem> items,
                               SkuDetailsResponseHandler handler) {
        this.client = client;
        this.skuType = skuType;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public Void call() {
        // This always answers OK from the fixed catalogue, whereas Play Billing's SKU details
        // query can fail with an error code.
        handler.onSkuDetailsResponse(BillingResponses.ok, client.skuDetails(skuType, items));
        return null;
    }
}
