package app.billing

import com.android.billingclient.api.BillingResult

/**
 * Receives the products a BillingManager query found, on the main thread.
 */
fun interface QueryProductsCallback {
    fun onResponse(billingResult: BillingResult, productDetails: List<Product>)
}
