/*
 * Stand-in for a Play Billing consume timeout answer (billing is not rebuilt here).
 */
package billingapi;

import com.android.billingclient.api.u170f_2;

public final class ConsumeTimeoutTask implements Runnable {
    private final ConsumeParams params;
    private final ConsumeListener listener;

    public ConsumeTimeoutTask(ConsumeParams params, ConsumeListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onConsumeResponse(u170f_2.TIMEOUT, params.purchaseToken);
    }
}
