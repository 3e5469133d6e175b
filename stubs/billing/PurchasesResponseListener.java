// Stands in for Play Billing's PurchasesResponseListener.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResponseListener {

    void onPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
