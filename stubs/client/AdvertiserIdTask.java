// Stands in for the Doralytics SDK's advertising-id lookup; this device has no ads-identifier service.
package client;

import android.content.Context;

public final class AdvertiserIdTask implements Runnable {

    private final AdvertiserIdHandler handler;

    public AdvertiserIdTask(Context context, AdvertiserIdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.onAdvertiserId(null);
    }
}
