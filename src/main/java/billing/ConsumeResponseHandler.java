/*
 * Adapts the consume callback to a deferred: each response is packed with its purchase token into
 * a ConsumeResult and delivered through resultSink.R.
 */
package billing;

public final class ConsumeResponseHandler implements ConsumeResponseListener {

    public final qf.n_2<ConsumeResult> resultSink;

    public ConsumeResponseHandler(qf.o_2 resultSink) { this.resultSink = resultSink; }

    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        ConsumeResult result = new ConsumeResult(billingResult, purchaseToken);
        resultSink.R(result);
    }
}
