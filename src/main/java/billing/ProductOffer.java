package billing;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Product id, product type and optional offer token of an offer, read from JSON.
 */
public final class ProductOffer {

    public final String productId;
    public final String productType;
    public final String offerToken;

    /**
     * Creates an instance of [ProductOffer].
     *
     * @param json a json representation of a product offer
     */
    public ProductOffer(JSONObject json) {
        // optString gives "" for a missing key, so productId and productType are never null.
        productId = json.optString("productId");
        productType = json.optString("productType");
        String token = json.optString("offerToken");
        // An empty or missing offer token becomes null, so both cases compare equal and hash the
        // same.
        offerToken = token.isEmpty() ? null : token;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProductOffer)) {
            return false;
        }
        ProductOffer that = (ProductOffer) other;
        return productId.equals(that.productId)
                && productType.equals(that.productType)
                && (offerToken == that.offerToken || (offerToken != null && offerToken.equals(that.offerToken)));
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals. Arrays.hashCode accepts the null offerToken.
        return Arrays.hashCode(new Object[]{ productId, productType, offerToken});
    }

    @Override
    public String toString() {
        return String.format("{id: %s, type: %s, offer token: %s}", productId, productType, offerToken);
    }
}
