// Stands in for billing-ktx's ConsumeResult.
package billing;

/**
 * Lacks billing-ktx's data-class equality.
 */
public final class ConsumeResult {

    public final BillingResult billingResult;
    public final String purchaseToken;

    public ConsumeResult(BillingResult billingResult, String purchaseToken) {
        this.billingResult = billingResult;
        this.purchaseToken = purchaseToken;
    }
}
