// Stands in for the Doralytics SDK's state holder: identity, flags and counters kept in the "doraSdk" prefs.
package com.calldorado.doralytics.sdk.base;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.UUID;

import client.ClientUpdater;
import model.ClientInfo;

public final class SdkState {

    /** A session ends after this much time without a flush. */
    static final long SESSION_IDLE_MS = 30 * 60 * 1000L;

    /** Not final: a new instance stands for a new process. */
    public static SdkState INSTANCE = new SdkState();

    public boolean isInitStarted;
    public boolean isInitialized;
    public String baseUrl;
    public String apiKey;
    public String apiSecret;
    public SharedPreferences prefs;
    public String clientKey;
    public boolean isHandshake;
    public boolean shouldRequestReferrer;
    public boolean shouldPatchReferrer;
    public boolean shouldRequestAdvertiserId;
    public boolean shouldPatchAdvertiserId;
    public int lastSavedDayNr;
    public int numberOfEventsToday;
    public String localConfigVersion;
    public long configRequestTime;
    public String campaignName;
    public String advertiserId;
    public ClientInfo clientInfo;
    public HashMap<String, String> initParams;
    public HashMap<String, String> params;
    public volatile boolean isSending;
    public String sessionId;
    public long lastActivityTime;

    /** PLATFORM is due when the device/app data differs from what the server last took. */
    public boolean needsPatch(ClientUpdater.Field field) {
        switch (field) {
            case REFERRER:
                return shouldPatchReferrer;
            case ADVERTISER_ID:
                return shouldPatchAdvertiserId;
            default:
                return !clientInfo.platform().equals(prefs.getString("platform", ""));
        }
    }

    public void refreshSession() {
        long now = System.currentTimeMillis();
        if (sessionId == null || now - lastActivityTime > SESSION_IDLE_MS) {
            sessionId = UUID.randomUUID().toString();
        }
        lastActivityTime = now;
    }

    public void refreshClient() {
        if (ConfigManager.INSTANCE.context != null) {
            clientInfo = new ClientInfo(ConfigManager.INSTANCE.context);
        }
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
