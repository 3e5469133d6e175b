// Stands in for Play Billing's SkuDetails: one product's details read from its JSON.
package billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Equality here is by identity; Play Billing's compares the JSON text.
 */
public final class SkuDetails {

    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        this.json = new JSONObject(originalJson);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public String getDescription() {
        return json.optString("description");
    }
}
