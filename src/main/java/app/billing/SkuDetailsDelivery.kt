/*
 * Main-thread runnable for the SKU path. It wraps each SkuDetails in a SkuDetailsItem and calls
 * the query callback. A null list, as the failure branches send, yields an empty Product list.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails

class SkuDetailsDelivery(val listener: QueryProductsCallback, val billingResult: BillingResult, val manager: BillingManager, val skuDetails: ArrayList<SkuDetails>?) : Runnable {
    override fun run() {
        val productDetailsList = ArrayList<Product>()
        skuDetails?.let {
            for (sd in it) {
                productDetailsList.add(SkuDetailsItem(sd))
            }
        }
        listener.onResponse(billingResult, productDetailsList)
    }
}
