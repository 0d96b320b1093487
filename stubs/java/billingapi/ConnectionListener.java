/*
 * Stand-in for a Play Billing setup listener (billing is not rebuilt here).
 */
package billingapi;

import com.android.billingclient.api.BillingResult;

public interface ConnectionListener {
    void onSetupFinished(BillingResult billingResult);

    void onDisconnected();
}
