/*
 * Stand-in for a Play Billing consume call, run by the client in the background (billing is not rebuilt here).
 */
package billingapi;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class ConsumeTask implements Callable<Void> {
    private final BillingClientImpl client;
    private final ConsumeParams params;
    private final ConsumeListener listener;

    public ConsumeTask(BillingClientImpl client, ConsumeParams params, ConsumeListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingResult result = client.consume(params.purchaseToken);
        client.resultHandler().post(() -> listener.onConsumeResponse(result, params.purchaseToken));
        return null;
    }
}
