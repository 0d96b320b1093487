/*
 * A single view of an item from either query path. getOriginal exposes the wrapped object that
 * launchBillingFlow checks.
 */
package app.billing

interface Product {
    fun getOriginal(): Any
    val productId: String
    val price: String
}
