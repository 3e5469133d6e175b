// Stands in for billing-ktx's PurchasesResult.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * No data-class equals, unlike billing-ktx.
 */
public final class PurchasesResult {

    public final BillingResult billingResult;
    public final List<Purchase> purchasesList;

    public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
        this.billingResult = billingResult;
        this.purchasesList = purchasesList;
    }
}
