// Stands in for Play Billing's SKU details query timeout runnable.
package billing;

public final class SkuDetailsFallback implements Runnable {

    public final int kind;
    public final SkuDetailsResponseHandler handler;

    public SkuDetailsFallback(int kind, SkuDetailsResponseHandler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.onSkuDetailsResponse(BillingResponses.timeout, null);
    }
}
