// Stands in for the Doralytics SDK's config holder: the server's config JSON kept in the "doraSdk" prefs.
package com.calldorado.doralytics.sdk.base;

import android.content.Context;

import com.calldorado.doralytics.sdk.DoraSDK;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class ConfigManager {

    public static ConfigManager INSTANCE = new ConfigManager();

    public Context context;
    public DoraSDK.DoraConfigCallback configCallback;
    private JsonObject config = new JsonObject();

    /** Reads the stored config; updated is true when it has just come from the server. */
    public synchronized void loadConfig(boolean updated) {
        String json = context.getSharedPreferences("doraSdk", 0).getString("config", "{}");
        config = JsonParser.parseString(json).getAsJsonObject();
        if (updated && configCallback != null) {
            configCallback.onConfigUpdated();
        }
    }

    public static int getInt(String section, String key, int def) {
        synchronized (INSTANCE) {
            JsonElement part = INSTANCE.config.get(section);
            if (part == null || !part.isJsonObject()) {
                return def;
            }
            JsonElement value = part.getAsJsonObject().get(key);
            return value == null ? def : value.getAsInt();
        }
    }
}
