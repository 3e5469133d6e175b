// Stands in for the Doralytics SDK's client updates: field patches and the config request.
package client;

import com.calldorado.doralytics.sdk.DoraSDK;
import com.calldorado.doralytics.sdk.base.ConfigManager;
import com.calldorado.doralytics.sdk.base.SdkState;
import com.calldorado.doralytics.sdk.network.ClientApiProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClientUpdater {

    public enum Field { REFERRER, ADVERTISER_ID, PLATFORM }

    /** Sends the field's current value; once the server takes it, the field is no longer due. */
    public static void patch(Field field) {
        SdkState state = SdkState.INSTANCE;
        String value;
        switch (field) {
            case REFERRER:
                value = state.campaignName;
                break;
            case ADVERTISER_ID:
                value = state.advertiserId;
                break;
            default:
                value = state.clientInfo.platform();
        }
        HashMap<String, String> update = new HashMap<>();
        update.put("clientKey", state.clientKey);
        update.put("field", field.name());
        update.put("value", value);
        ClientApiProvider.INSTANCE.api.patchClient(state.baseUrl, update).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                switch (field) {
                    case REFERRER:
                        state.shouldPatchReferrer = false;
                        state.prefs.edit().putBoolean("shouldPatchReferrer", false).apply();
                        break;
                    case ADVERTISER_ID:
                        state.shouldPatchAdvertiserId = false;
                        state.prefs.edit().putBoolean("shouldPatchAdvertiserId", false).apply();
                        break;
                    default:
                        state.prefs.edit().putString("platform", value).apply();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                DoraSDK.sendErrorEvent("DORA_ERROR", "c", "patch client " + field, new Exception(t));
            }
        });
    }

    /** Fetches the config, stores it with its version and time, and reloads ConfigManager. */
    public static void requestConfig() {
        SdkState state = SdkState.INSTANCE;
        ClientApiProvider.INSTANCE.api.getConfig(state.baseUrl, state.clientKey, state.localConfigVersion)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        JsonObject config = response.body();
                        if (!response.isSuccessful() || config == null) {
                            return;
                        }
                        JsonElement version = config.get("version");
                        state.localConfigVersion = version == null ? "0" : version.getAsString();
                        state.configRequestTime = System.currentTimeMillis();
                        state.prefs.edit().putString("config", config.toString())
                                .putString("localConfigVersion", state.localConfigVersion)
                                .putLong("configRequestTime", state.configRequestTime).apply();
                        ConfigManager configManager = ConfigManager.INSTANCE;
                        synchronized (configManager) {
                            configManager.loadConfig(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        DoraSDK.sendErrorEvent("DORA_ERROR", "c", "request config", new Exception(t));
                    }
                });
    }
}
