// Stands in for Play Billing's purchases query timeout runnable.
package billing;

public final class PurchasesFallback implements Runnable {

    public final int kind;
    public final PurchasesResponseHandler handler;

    public PurchasesFallback(int kind, PurchasesResponseHandler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.onPurchasesResponse(BillingResponses.timeout, h7.b_2.e);
    }
}
