package app.billing

import com.android.billingclient.api.SkuDetails

/**
 * Both getters read string keys from the same json object.
 */
class SkuDetailsItem(val skuDetails: SkuDetails) : Product {
    override fun getOriginal(): Any {
        return skuDetails
    }

    override val productId: String get() {
        return skuDetails.json.optString("productId")
    }

    override val price: String get() {
        return skuDetails.json.optString("price")
    }
}
