// Stands in for the Doralytics SDK's install-referrer handler: keeps the campaign and patches it.
package client;

import android.net.Uri;

import com.calldorado.doralytics.sdk.base.SdkState;

public final class ReferrerHandler {

    /** referrer is null when the store gives none; then only the request is marked done. */
    public void onReferrer(String referrer) {
        SdkState state = SdkState.INSTANCE;
        state.shouldRequestReferrer = false;
        state.prefs.edit().putBoolean("shouldRequestReferrer", false).apply();
        if (referrer == null) {
            return;
        }
        String campaign = Uri.parse("?" + referrer).getQueryParameter("utm_campaign");
        state.campaignName = campaign == null ? referrer : campaign;
        state.shouldPatchReferrer = true;
        state.prefs.edit().putString("campaignName", state.campaignName)
                .putBoolean("shouldPatchReferrer", true).apply();
        ClientUpdater.patch(ClientUpdater.Field.REFERRER);
    }
}
