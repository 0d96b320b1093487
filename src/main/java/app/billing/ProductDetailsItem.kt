/*
 * Adapts a ProductDetails to Product. price is the one-time offer's formatted price, or an empty
 * string when the item has no one-time offer.
 */
package app.billing

import com.android.billingclient.api.ProductDetails

class ProductDetailsItem(val productDetails: ProductDetails) : Product {
    override fun getOriginal(): Any {
        return productDetails
    }

    override val productId: String get() {
        return productDetails.productId
    }

    override val price: String get() {
        val oneTimePurchaseOfferDetail = productDetails.oneTimePurchaseOfferDetails
        return oneTimePurchaseOfferDetail?.formattedPrice ?: ""
    }
}
