// Stands in for the Doralytics SDK's answer to the client registration: the handshake is done.
package client;

import android.content.Context;

import com.calldorado.doralytics.sdk.DoraSDK;
import com.calldorado.doralytics.sdk.base.SdkState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NewClientCallback implements Callback<Void> {

    private final Context context;

    public NewClientCallback(Context context) {
        this.context = context;
    }

    /** A refused or failed registration leaves isHandshake false, so the next init posts again. */
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (!response.isSuccessful()) {
            return;
        }
        SdkState state = SdkState.INSTANCE;
        state.isHandshake = true;
        state.shouldRequestReferrer = true;
        state.shouldRequestAdvertiserId = true;
        context.getSharedPreferences("doraSdk", 0).edit().putBoolean("isHandshake", true)
                .putBoolean("shouldRequestReferrer", true)
                .putBoolean("shouldRequestAdvertiserId", true).apply();
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        DoraSDK.sendErrorEvent("DORA_ERROR", "c", "post new client", new Exception(t));
    }
}
