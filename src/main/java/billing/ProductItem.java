/*
 * Immutable wrapper around one SKU string; querySkuDetailsAsync builds one per list entry.
 */
package billing;

public final class ProductItem {

    public final String sku;

    public ProductItem(String sku) {
        this.sku = sku;
    }
}
