package app.util3;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Receives the billing client's purchase updates; the list is null when nothing was bought.
 */
public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list);
}
