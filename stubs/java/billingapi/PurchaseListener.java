/*
 * Stand-in for a Play Billing purchases listener, as the app's billing manager hands purchases on (billing is not rebuilt here).
 */
package billingapi;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
