/*
 * Holds one shared billing client and routes all billing work through it. connect builds the
 * client and starts a connection whose outcome, and any retries, reach BillingStateListener.
 * queryProducts looks up in-app items through the product-details path when the ready client
 * supports it, and otherwise through the SKU-details path. Both query paths post their results to
 * mainHandler through a listener and a Delivery runnable. launchBillingFlow starts a purchase from
 * a Product, and the wrapped object that Product holds picks the path. consumePurchase consumes a
 * purchase by its token.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import billingapi.ConsumeListener
import billingapi.ConsumeParams
import billingapi.ConsumeTask
import billingapi.ConsumeTimeoutTask
import billingapi.ProductDetailsTimeoutTask
import billingapi.PurchaseListener
import billingapi.QueryProductDetailsTask
import billingapi.QuerySkuDetailsTask
import billingapi.SkuDetailsTimeoutTask
import billingapi.SkuItem
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResults
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import com.applovin.exoplayer2.a.ForwardingListener
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzm
import com.google.android.gms.internal.play_billing.zzu

class BillingManager {
    /**
     * Kotlin creates the shared instance the first time Holder is accessed, and every caller then
     * gets the same manager and client.
     */
    object Holder {
        @JvmField
        val instance: BillingManager = BillingManager()
    }

    /**
     * Null until connect runs. A connect call that finds the client not ready replaces it with a
     * new one.
     */
    var billingClient: BillingClientImpl? = null
    /**
     * Bound to the main looper. Query results and connection retries are posted here, so those
     * callbacks run on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var purchaseListener: PurchaseListener? = null
    /**
     * Counts setup failures in a row. BillingStateListener increments it on each failure and
     * resets it to 0 on success.
     */
    var retryCount = 0

    /**
     * When the client is already ready, onSuccess runs at once on the calling thread and nothing
     * new is built. Otherwise the result arrives later through BillingStateListener.
     */
    fun connect(context: Context, callback: SetupCallback) {
        if (isReady()) {
            callback.onSuccess()
            return
        }
        billingClient = BillingClientImpl(context, ForwardingListener(this), true)
        billingClient!!.startConnection(BillingStateListener(callback, this))
    }

    /**
     * False before connect, and whenever the client's isReady() returns false.
     */
    fun isReady(): Boolean {
        val bc = billingClient
        return bc != null && bc.isReady()
    }

    /**
     * When the client is not ready, this only logs, and the listener is never called. Callers
     * waiting for a response should connect first.
     */
    fun queryProducts(products: List<String>, listener: QueryProductsCallback) {
        if (!isReady()) {
            Log.e("Billing", "queryInAppDetails: Billing client is disconnected")
            return
        }
        // This call cannot throw here, because a passing isReady() means billingClient is
        // non-null.
        if (!isProductDetailsSupported()) {
            // SKU path. Every id must be non-empty before any request is sent. For example,
            // ["gold", ""] throws IllegalArgumentException at the second item, and no request goes
            // out.
            val skuList = ArrayList(products)
            val bc = billingClient!!
            val skuDetailsListener = SkuDetailsListener(this, listener)
            if (!bc.isReady()) {
                skuDetailsListener.onSkuDetailsResponse(BillingResults.SERVICE_DISCONNECTED, null)
            } else if (TextUtils.isEmpty("inapp")) {
                zzb.zzj("BillingClient", "Please fix the input params. SKU type can't be empty.")
                skuDetailsListener.onSkuDetailsResponse(BillingResults.DEVELOPER_ERROR, null)
            } else {
                val skuItems = ArrayList<SkuItem>()
                for (sku in skuList) {
                    if (TextUtils.isEmpty(sku)) {
                        throw IllegalArgumentException("SKU must be set.")
                    }
                    skuItems.add(SkuItem(sku))
                }
                // Both the task and its timeout task share one listener, with a 30000 ms timeout.
                // A null return reports failedRequestResult()'s result at once with a null list.
                if (bc.executeAsync(QuerySkuDetailsTask(bc, "inapp", skuItems, skuDetailsListener), 30000L, SkuDetailsTimeoutTask(skuDetailsListener), bc.resultHandler()) == null) {
                    // Failure branches on this path pass a null list, which SkuDetailsDelivery
                    // turns into an empty Product list.
                    skuDetailsListener.onSkuDetailsResponse(bc.failedRequestResult(), null)
                }
            }
        } else {
            // Product-details path. Every id becomes an "inapp" product, and an empty input list
            // throws before any request.
            val productList = ArrayList<QueryProductDetailsParams.Product>()
            for (item in products) {
                val productBuilder = QueryProductDetailsParams.Product.Builder()
                productBuilder.productId = item
                productBuilder.productType = "inapp"
                if (item == null) {
                    throw IllegalArgumentException("Product id must be provided.")
                }
                productList.add(QueryProductDetailsParams.Product(productBuilder))
            }
            val paramsBuilder = QueryProductDetailsParams.Builder()
            if (productList.isEmpty()) {
                throw IllegalArgumentException("Product list cannot be empty.")
            }
            // "play_pass_subs" is left out of the type set. Since every product here is "inapp",
            // the set holds one entry and the same-type check passes.
            val productTypes = HashSet<String?>()
            for (product in productList) {
                if ("play_pass_subs" != product.productType) {
                    productTypes.add(product.productType)
                }
            }
            if (productTypes.size > 1) {
                throw IllegalArgumentException("All products should be of the same product type.")
            }
            paramsBuilder.productList = zzu.zzj(productList)
            // If the client is null at this point, nothing is reported to the listener.
            val bc = billingClient
            if (bc != null) {
                val productDetailsParams = QueryProductDetailsParams(paramsBuilder)
                val productDetailsListener = ProductDetailsListener(this, listener)
                if (!bc.isReady()) {
                    // Unlike the SKU path, failures here report an empty list rather than null.
                    productDetailsListener.onProductDetailsResponse(BillingResults.SERVICE_DISCONNECTED, ArrayList())
                } else if (!bc.productDetailsSupported) {
                    zzb.zzj("BillingClient", "Querying product details is not supported.")
                    productDetailsListener.onProductDetailsResponse(BillingResults.FEATURE_NOT_SUPPORTED, ArrayList())
                } else if (bc.executeAsync(QueryProductDetailsTask(bc, productDetailsParams, productDetailsListener), 30000L, ProductDetailsTimeoutTask(productDetailsListener), bc.resultHandler()) == null) {
                    productDetailsListener.onProductDetailsResponse(bc.failedRequestResult(), ArrayList())
                }
            }
        }
    }

    /**
     * When the client is not ready, this logs and returns. The ProductDetails path is used only
     * when the client supports it and the original is ProductDetails. Otherwise a SkuDetails
     * original uses the SKU path. Any other original, including a ProductDetails on a client
     * without support, launches nothing.
     */
    fun launchBillingFlow(activity: Activity, product: Product) {
        if (!isReady()) {
            Log.e("Billing", "buy: Billing client is disconnected")
            return
        }
        val billingResult: Int
        val original = product.getOriginal()
        if (isProductDetailsSupported() && original is ProductDetails) {
            val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.Builder()
            productDetailsParamsBuilder.productDetails = original
            // Only one-time offer details supply offerToken. Without them it stays unset for the
            // offer-token check below.
            original.oneTimePurchaseOfferDetails?.let { productDetailsParamsBuilder.offerToken = it.offerToken }
            zzm.zzc(productDetailsParamsBuilder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.")
            zzm.zzc(productDetailsParamsBuilder.offerToken, "offerToken is required for constructing ProductDetailsParams.")
            val productDetailsParamsList = com.luck.picture.lib.CommonUtils.singletonList(BillingFlowParams.ProductDetailsParams(productDetailsParamsBuilder))
            val flowParamsBuilder = BillingFlowParams.Builder()
            flowParamsBuilder.productDetailsParamsList = ArrayList(productDetailsParamsList)
            billingResult = billingClient!!.launchBillingFlow(activity, flowParamsBuilder.build()).responseCode
        } else if (original is SkuDetails) {
            val flowParamsBuilder = BillingFlowParams.Builder()
            val skuDetailsList = ArrayList<SkuDetails>()
            skuDetailsList.add(original)
            flowParamsBuilder.skuDetailsList = skuDetailsList
            billingResult = billingClient!!.launchBillingFlow(activity, flowParamsBuilder.build()).responseCode
        }
    }

    // True when the connected client supports querying product details
    fun isProductDetailsSupported(): Boolean {
        // billingClient is dereferenced with !!, so calling this before connect throws. Returns
        // true only when isReady() and productDetailsSupported are both true.
        val billingResult = billingClient!!.let {
            if (!it.isReady()) {
                BillingResults.SERVICE_DISCONNECTED
            } else if (it.productDetailsSupported) {
                BillingResults.OK
            } else {
                BillingResults.FEATURE_NOT_SUPPORTED
            }
        }
        // The status chosen above is reduced to a boolean by comparing it with OK.
        return billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * Throws RuntimeException if connect has never set a client. Outcomes reach the listener
     * directly, not through mainHandler.
     */
    fun consumePurchase(purchase: Purchase, listener: ConsumeListener) {
        if (billingClient == null) {
            throw RuntimeException("Please call init(Context context) method first")
        }
        // Reads the "token" key first and falls back to "purchaseToken" when "token" is absent.
        // For example, json {"purchaseToken":"abc"} yields "abc".
        val purchaseToken = purchase.json.optString("token", purchase.json.optString("purchaseToken"))
        requireNotNull(purchaseToken) { "Purchase token must be set" }
        val consumeParams = ConsumeParams()
        consumeParams.purchaseToken = purchaseToken
        val bc = billingClient!!
        if (!bc.isReady()) {
            listener.onConsumeResponse(BillingResults.SERVICE_DISCONNECTED, consumeParams.purchaseToken)
        } else if (bc.executeAsync(ConsumeTask(bc, consumeParams, listener), 30000L, ConsumeTimeoutTask(consumeParams, listener), bc.resultHandler()) == null) {
            listener.onConsumeResponse(bc.failedRequestResult(), consumeParams.purchaseToken)
        }
    }
}
