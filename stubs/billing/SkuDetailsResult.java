// Stands in for billing-ktx's SkuDetailsResult.
package billing;

import java.util.List;

public final class SkuDetailsResult {

    public final BillingResult billingResult;
    /** SkuDetails items; null on error. */
    public final List skuDetailsList;

    public SkuDetailsResult(BillingResult billingResult, List skuDetailsList) {
        this.billingResult = billingResult;
        this.skuDetailsList = skuDetailsList;
    }
}
