// Stands in for Play Billing's internal table of fixed BillingResults.
package billing;

public final class BillingResponses {

    public static final BillingResult ok = of(0, "");
    public static final BillingResult userCanceled = of(1, "The stand-in has no purchase screen: the flow ends unpaid.");
    public static final BillingResult notReady = of(-1, "Service connection is disconnected.");
    public static final BillingResult timeout = of(-3, "Timeout communicating with service.");
    public static final BillingResult setupFailed = of(3, "Billing service unavailable on device.");
    public static final BillingResult invalidProductType = of(5, "Invalid product type.");
    public static final BillingResult emptySkuType = of(5, "SKU type can't be empty.");
    public static final BillingResult missingSkuList = of(5, "The list of SKUs can't be empty.");
    public static final BillingResult internalError = of(6, "An internal error occurred.");
    public static final BillingResult itemNotOwned = of(8, "Item is not owned by the user.");

    private static BillingResult of(int responseCode, String debugMessage) {
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.responseCode = responseCode;
        builder.debugMessage = debugMessage;
        return builder.build();
    }
}
