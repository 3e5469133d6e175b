package billing;

/**
 * Receives the outcome of billing setup and later disconnect notices.
 */
public interface BillingSetupListener {

    /**
     * Called to notify that setup is complete.
     *
     * @param result The final setup result.
     */
    void onBillingSetupFinished(BillingResult result);

    /**
     * Called when the service connection is lost after setup.
     */
    void onBillingServiceDisconnected();

}
