// Stands in for Play Billing's ConsumeResponseListener.
package billing;

public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
