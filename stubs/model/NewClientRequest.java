// Stands in for the Doralytics SDK's client registration body.
package model;

import android.content.Context;

import com.calldorado.doralytics.sdk.base.SdkState;

import java.util.HashMap;

public final class NewClientRequest {

    public final String clientKey;
    public final String apiKey;
    public final ClientInfo clientInfo;
    public final HashMap<String, String> initParams;

    public NewClientRequest(Context context) {
        SdkState state = SdkState.INSTANCE;
        clientKey = state.clientKey;
        apiKey = state.apiKey;
        clientInfo = state.clientInfo;
        initParams = state.initParams;
    }
}
