/*
 * Runs on the main handler. It wraps each ProductDetails in a ProductDetailsItem and passes the
 * result code and Product list to the query callback. An empty input gives an empty list.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

class ProductDetailsDelivery(val listener: QueryProductsCallback, val billingResult: BillingResult, val manager: BillingManager, val productDetails: ArrayList<ProductDetails>) : Runnable {
    override fun run() {
        val productDetailsList = ArrayList<Product>()
        for (pd in productDetails) {
            productDetailsList.add(ProductDetailsItem(pd))
        }
        listener.onResponse(billingResult, productDetailsList)
    }
}
