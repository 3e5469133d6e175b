// Stands in for Play Billing's SkuDetailsParams.
package billing;

import java.util.List;

public final class SkuParams {

    public final String skuType;
    public final List<String> skuList;

    public SkuParams(String skuType, List<String> skuList) {
        this.skuType = skuType;
        this.skuList = skuList;
    }
}
