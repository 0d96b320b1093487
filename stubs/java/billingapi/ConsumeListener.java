/*
 * Stand-in for a Play Billing consume listener (billing is not rebuilt here).
 */
package billingapi;

import com.android.billingclient.api.BillingResult;

public interface ConsumeListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
