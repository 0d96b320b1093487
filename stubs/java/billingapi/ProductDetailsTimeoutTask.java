/*
 * Stand-in for a Play Billing product details timeout answer (billing is not rebuilt here).
 */
package billingapi;

import com.android.billingclient.api.BillingResults;

import java.util.ArrayList;

public final class ProductDetailsTimeoutTask implements Runnable {
    private final ProductDetailsResponseListener listener;

    public ProductDetailsTimeoutTask(ProductDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onProductDetailsResponse(BillingResults.TIMEOUT, new ArrayList<>());
    }
}
