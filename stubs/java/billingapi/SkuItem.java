/*
 * Stand-in for a Play Billing SKU request item (billing is not rebuilt here).
 */
package billingapi;

public final class SkuItem {
    public final String sku;

    public SkuItem(String sku) {
        this.sku = sku;
    }
}
