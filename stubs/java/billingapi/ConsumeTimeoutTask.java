/*
 * Stand-in for a Play Billing consume timeout answer (billing is not rebuilt here).
 */
package billingapi;

import com.android.billingclient.api.BillingResults;

public final class ConsumeTimeoutTask implements Runnable {
    private final ConsumeParams params;
    private final ConsumeListener listener;

    public ConsumeTimeoutTask(ConsumeParams params, ConsumeListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onConsumeResponse(BillingResults.TIMEOUT, params.purchaseToken);
    }
}
