// Stands in for the Doralytics SDK's install-referrer connection listener.
package client;

public final class ReferrerStateListener implements r2.a_2.Listener {

    private final r2.a_2 client;
    private final ReferrerHandler handler;

    public ReferrerStateListener(r2.a_2 client, ReferrerHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onSetupFinished(int responseCode) {
        handler.onReferrer(responseCode == r2.a_2.OK ? client.getInstallReferrer() : null);
        client.endConnection();
    }
}
