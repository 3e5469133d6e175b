package com.peltemex.voiceart;

import android.util.Log;

import com.calldorado.doralytics.sdk.DoraSDK;

/**
 * The app's analytics callback, given to DoraSDK.init: it logs what the SDK refuses.
 */
public final class AnalyticsCallback implements DoraSDK.DoraCallback {

    private static final String TAG = "DoraCallback";

    @Override
    public void onSdkNotInit() {
        Log.w(TAG, "analytics SDK not initialized; event dropped");
    }

    @Override
    public void onMaxParamsSetExceeded() {
        Log.w(TAG, "more than 30 params; params dropped");
    }

    @Override
    public void onMaxEventsPerTryExceeded() {
        Log.w(TAG, "more than 50 events in one call; kept for a later send");
    }

    @Override
    public void onMaxEventsPerDayExceeded() {
        Log.w(TAG, "daily event limit reached; kept for a later send");
    }

    @Override
    public void onIllegalCharactersInParams() {
        Log.w(TAG, "illegal characters in params; params dropped");
    }
}
