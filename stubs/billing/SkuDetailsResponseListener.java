// Stands in for Play Billing's SkuDetailsResponseListener.
package billing;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList);
}
