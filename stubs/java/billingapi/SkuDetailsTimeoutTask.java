/*
 * Stand-in for a Play Billing SKU details timeout answer (billing is not rebuilt here).
 */
package billingapi;

import com.android.billingclient.api.BillingResults;

public final class SkuDetailsTimeoutTask implements Runnable {
    private final SkuDetailsResponseListener listener;

    public SkuDetailsTimeoutTask(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResults.TIMEOUT, null);
    }
}
