/*
 * Passes an acknowledge-purchase result unchanged into the deferred given to the constructor,
 * without wrapping it.
 */
package billing;

public final class ResultForwarder implements ResponseListener {

    public final qf.n_2<BillingResult> resultSink;

    public ResultForwarder(qf.o_2 resultSink) { this.resultSink = resultSink; }

    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        resultSink.R(billingResult);
    }

}
