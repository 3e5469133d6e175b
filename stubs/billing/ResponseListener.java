// Stands in for Play Billing's AcknowledgePurchaseResponseListener.
package billing;

public interface ResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
