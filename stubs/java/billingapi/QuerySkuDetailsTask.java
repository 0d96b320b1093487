/*
 * Stand-in for a Play Billing SKU details query, run by the client in the background (billing is not rebuilt here).
 */
package billingapi;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingClientImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QuerySkuDetailsTask implements Callable<Void> {
    private final BillingClientImpl client;
    private final List<SkuItem> skus;
    private final SkuDetailsResponseListener listener;

    /**
     * skuType is not kept, so every SKU is looked up in the one catalog, while Play Billing
     * queries in-app products and subscriptions by the type passed.
     */
    public QuerySkuDetailsTask(BillingClientImpl client, String skuType, List<SkuItem> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        List<String> ids = new ArrayList<>();
        for (SkuItem item : skus) {
            ids.add(item.sku);
        }
        BillingResult result = client.queryResult();
        listener.onSkuDetailsResponse(result, result.getResponseCode() == 0 ? new ArrayList<>(client.skuDetails(ids)) : null);
        return null;
    }
}
