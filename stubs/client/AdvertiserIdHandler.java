// Stands in for the Doralytics SDK's advertising-id handler: keeps the id and patches it.
package client;

import com.calldorado.doralytics.sdk.base.SdkState;

public final class AdvertiserIdHandler {

    /** id is null when the device gives none; then only the request is marked done. */
    public void onAdvertiserId(String id) {
        SdkState state = SdkState.INSTANCE;
        state.shouldRequestAdvertiserId = false;
        state.prefs.edit().putBoolean("shouldRequestAdvertiserId", false).apply();
        if (id == null) {
            return;
        }
        state.advertiserId = id;
        state.shouldPatchAdvertiserId = true;
        state.prefs.edit().putBoolean("shouldPatchAdvertiserId", true).apply();
        ClientUpdater.patch(ClientUpdater.Field.ADVERTISER_ID);
    }
}
