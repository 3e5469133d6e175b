/*
 * Holds one tracked event, with params merged from the SDK-wide map and the per-call map. The
 * global params go in first, and the call's params, once accepted by JsonBuilder, are added on
 * top, so a per-call key overrides a global key of the same name.
 */
package dora.events;

import client.JsonBuilder;

import com.calldorado.doralytics.sdk.DoraSDK;
import com.calldorado.doralytics.sdk.base.DoraEventValue;
import com.calldorado.doralytics.sdk.base.SdkState;
import com.google.gson.Gson;

import java.util.HashMap;

public final class EventRecord {

    public final String name;
    public final String label;
    public final DoraEventValue eventValue;
    public final int duration;
    /**
     * Never null: it starts empty and is filled only in the constructor.
     */
    public final HashMap<String, String> params = new HashMap<>();

    public EventRecord(String name, String label, DoraEventValue eventValue, int duration,
                       HashMap<String, String> params) {
        super();
        this.name = name;
        this.label = label;
        this.duration = duration;
        this.eventValue = eventValue;
        HashMap<String, String> apiParams = SdkState.INSTANCE.getParams();
        Gson gson = new Gson();
        // Copies the stored parameters through a JSON round trip
        String json = gson.toJson(apiParams);
        HashMap<String, String> storedParams = gson.fromJson(json, new ParamsTypeToken().getType());
        if (storedParams != null && storedParams.size() > 0) {
            this.params.putAll(storedParams);
        }
        // If areParamsValid rejects the per-call map, the event keeps only the global params.
        if (JsonBuilder.areParamsValid(params, DoraSDK.messageCallback)) {
            JsonBuilder.normalizeParams(params);
            JsonBuilder.filterParams(params, DoraSDK.messageCallback);
            if (params.size() > 0) {
                this.params.putAll(params);
            }
        }
    }
}
