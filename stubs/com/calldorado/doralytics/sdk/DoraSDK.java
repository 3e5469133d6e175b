// Stands in for the Doralytics SDK facade: hands init and events on to dora.events.DoraSdkManager.
package com.calldorado.doralytics.sdk;

import android.content.Context;
import android.util.Log;

import com.calldorado.doralytics.sdk.base.SdkState;

import java.util.HashMap;
import java.util.Map;

import dora.events.DoraSdkManager;

public final class DoraSDK {

    /** System property holding the stats server's base URL, e.g. http://127.0.0.1:PORT/. */
    public static final String BASE_URL_PROPERTY = "dora.base_url";

    /** Messages the SDK reports to the app; the no-op default serves until init. */
    public static DoraCallback messageCallback = new DoraCallback() {
    };

    public interface DoraCallback {
        default void onSdkNotInit() {
        }

        default void onMaxParamsSetExceeded() {
        }

        default void onMaxEventsPerTryExceeded() {
        }

        default void onMaxEventsPerDayExceeded() {
        }

        default void onIllegalCharactersInParams() {
        }
    }

    public interface DoraConfigCallback {
        void onConfigUpdated();
    }

    /** The SDK id travels as the API key; the server's URL comes from BASE_URL_PROPERTY. */
    public static void init(Context context, String sdkId, String secretId, DoraCallback callback) {
        messageCallback = callback;
        SdkState.INSTANCE.apiSecret = secretId;
        DoraSdkManager.init(context, System.getProperty(BASE_URL_PROPERTY), sdkId, null, callback, null);
    }

    public static void sendEvent(String name, String type, Map<String, String> params) {
        DoraSdkManager.trackEvent(name, type, null, 0, params == null ? null : new HashMap<>(params),
                messageCallback);
    }

    public static void sendErrorEvent(String type, String code, String message, Exception e) {
        Log.e("DoraSDK", type + " " + code + ": " + message, e);
    }
}
