/*
 * Takes product-details results from the client tasks or from BillingManager's failure branches.
 * It reposts them on the manager's main handler, so the query callback runs on the main thread.
 */
package app.billing

import billingapi.ProductDetailsResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

class ProductDetailsListener(val manager: BillingManager, val listener: QueryProductsCallback) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: ArrayList<ProductDetails>) {
        manager.mainHandler.post(ProductDetailsDelivery(listener, billingResult, manager, productDetailsList))
    }
}
