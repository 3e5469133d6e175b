/*
 * Bridges the purchases callback to the deferred created in queryPurchasesAsync.
 * onPurchasesResponse bundles the result and the purchase list into a PurchasesResult and
 * completes resultSink with it.
 */
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Convenience wrapper class to handle [queryPurchasesAsync] requests.
 */
public final class PurchasesResponseHandler implements PurchasesResponseListener {

    /**
     * Typed as qf.n_2 but built from the qf.o_2 deferred that the query method later awaits.
     */
    public final qf.n_2<PurchasesResult> resultSink;

    public PurchasesResponseHandler(qf.o_2 resultSink) { this.resultSink = resultSink; }

    public final void onPurchasesResponse(
            BillingResult billingResult,
            List<Purchase> purchases
    ) {
        PurchasesResult result = new PurchasesResult(billingResult, purchases);
        resultSink.R(result);
    }
}
