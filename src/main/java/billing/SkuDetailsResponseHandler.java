/*
 * Completes the deferred from querySkuDetailsAsync with a SkuDetailsResult. Failures found before
 * any task runs skip this callback and write to resultSink directly.
 */
package billing;

import java.util.List;

/**
 * Convenience wrapper class to handle [querySkuDetailsAsync] requests.
 */
public final class SkuDetailsResponseHandler implements SkuDetailsResponseListener {

    public final qf.n_2<SkuDetailsResult> resultSink;

    public SkuDetailsResponseHandler(qf.o_2 resultSink) { this.resultSink = resultSink; }

    public final void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        resultSink.R(new SkuDetailsResult(billingResult, skuDetailsList));
    }
}
