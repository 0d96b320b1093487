/*
 * Reposts SKU-details results to the manager's main handler as a SkuDetailsDelivery, passing a
 * null list through unchanged.
 */
package app.billing

import billingapi.SkuDetailsResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails

class SkuDetailsListener(val manager: BillingManager, val listener: QueryProductsCallback) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: ArrayList<SkuDetails>?) {
        manager.mainHandler.post(SkuDetailsDelivery(listener, billingResult, manager, skuDetailsList))
    }
}
