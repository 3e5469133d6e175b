// Stands in for the Doralytics SDK's param checks and the EventRecord-to-row conversion.
package client;

import com.calldorado.doralytics.sdk.DoraSDK;
import com.calldorado.doralytics.sdk.base.SdkState;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import dora.events.EventRecord;
import entity.EventEntity;

public final class JsonBuilder {

    /** Stored events older than this are dropped unsent. */
    static final long EVENT_LIFE_MS = 7L * 24 * 60 * 60 * 1000;

    /** Written plainly (no HTML escaping), so DoraSdkManager's split reads the text back. */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Quotes, backslashes and control characters would break the stored {"k":"v"} text. */
    public static boolean containsIllegalCharacters(String key, String value) {
        return isIllegal(key) || isIllegal(value);
    }

    private static boolean isIllegal(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\' || c < 0x20) {
                return true;
            }
        }
        return false;
    }

    public static boolean areParamsValid(HashMap<String, String> params, DoraSDK.DoraCallback callback) {
        if (params == null) {
            return false;
        }
        if (params.size() > 30) {
            callback.onMaxParamsSetExceeded();
            return false;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (containsIllegalCharacters(entry.getKey(), entry.getValue())) {
                callback.onIllegalCharactersInParams();
                return false;
            }
        }
        return true;
    }

    /** Trims keys and values in place. */
    public static void normalizeParams(HashMap<String, String> params) {
        HashMap<String, String> trimmed = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey() == null ? null : entry.getKey().trim();
            trimmed.put(key, entry.getValue() == null ? null : entry.getValue().trim());
        }
        params.clear();
        params.putAll(trimmed);
    }

    /** Drops entries with a null or empty key or value, as addParam ignores them. */
    public static void filterParams(HashMap<String, String> params, DoraSDK.DoraCallback callback) {
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (entry.getKey() == null || entry.getKey().isEmpty()
                    || entry.getValue() == null || entry.getValue().isEmpty()) {
                iterator.remove();
            }
        }
    }

    public static ArrayList<EventEntity> toEntities(SdkState state, ArrayList<EventRecord> records) {
        long now = System.currentTimeMillis();
        ArrayList<EventEntity> entities = new ArrayList<>();
        for (EventRecord record : records) {
            EventEntity entity = new EventEntity();
            entity.name = record.name;
            entity.label = record.label == null ? "0" : record.label;
            entity.value = record.eventValue == null ? 0 : record.eventValue.value;
            entity.duration = record.duration;
            entity.params = GSON.toJson(record.params);
            entity.createdAt = now;
            entity.expiresAt = now + EVENT_LIFE_MS;
            entities.add(entity);
        }
        return entities;
    }
}
