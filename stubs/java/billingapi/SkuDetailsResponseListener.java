/*
 * Stand-in for a Play Billing SKU details listener (billing is not rebuilt here).
 */
package billingapi;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, ArrayList<SkuDetails> skuDetailsList);
}
