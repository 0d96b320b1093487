/*
 * Sells three coin packs through the shared BillingManager instance and credits bought coins to
 * StarStore. On create it sets a purchase listener on that instance and starts three price queries
 * whose results fill the price labels. It then binds each pack row to buyStar. A purchase starts
 * with a product query, and the billing flow launches only when the returned details contain the
 * requested id. Purchase results are consumed and credited by product id, and the coin label is
 * refreshed. Price labels are written through runOnUiThread.
 */
package com.seltevan.planner

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.seltevan.planner.databinding.ActivityShoppingBinding

import app.storage.StarStore

import app.billing.BillingManager
import app.billing.Product

import billingapi.PurchaseListener

class ShoppingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityShoppingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityShoppingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val billing = BillingManager.Holder.instance
        // Grants the coins of every bought product and refreshes the shown count
        billing.purchaseListener = PurchaseListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null && purchases.size > 0) {
                for (purchase in purchases) {
                    // Each purchase is consumed, and the outcome is passed to onBillingMessage.
                    BillingManager.Holder.instance.consumePurchase(purchase) { result, message ->
                        onBillingMessage(result, message)
                    }
                    // A purchase may list several product ids, and each known id adds its pack
                    // size. For example, the 10000coins id adds 10000, and ids not listed here add
                    // nothing.
                    for (product in purchase.products) {
                        when (product) {
                            "to.do.list.tikpost.too.2000coins" -> StarStore.addStars(this, 2000)
                            "to.do.list.tikpost.too.10000coins" -> StarStore.addStars(this, 10000)
                            "to.do.list.tikpost.too.40000coins" -> StarStore.addStars(this, 40000)
                        }
                    }
                    // The label is refreshed after each purchase in the list, so it shows the
                    // running total as coins are added.
                    updateCoinCounts()
                }
            }
        }

        initIapPrice()
        binding.ivSetting.setOnClickListener { onSettingClick(this, it) }
        binding.rlIap1.setOnClickListener { buyStar("to.do.list.tikpost.too.2000coins") }
        binding.rlIap2.setOnClickListener { buyStar("to.do.list.tikpost.too.10000coins") }
        binding.rlIap3.setOnClickListener { buyStar("to.do.list.tikpost.too.40000coins") }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the stored count whenever the screen returns, for example after coming back
        // from settings.
        updateCoinCounts()
    }

    fun updateCoinCounts() {
        // The value from StarStore is cast to Int, so a stored value of another type would throw a
        // ClassCastException here.
        val count = StarStore.getStars(this, 200) as Int
        binding.currentCoins.text = "$count Coins"
    }

    fun buyStar(productId: String) {
        val billingManager = BillingManager.Holder.instance

        // When billing is not ready, the user only sees a toast. Otherwise the single requested id
        // is queried, and the details go to onProductDetailsLoaded, which launches the flow.
        if (billingManager.isReady()) {
            val skuIds: MutableList<String> = ArrayList()
            skuIds.add(productId)
            billingManager.queryProducts(
                skuIds
            ) { billingResult, productDetails ->
                onProductDetailsLoaded(productId, this, billingResult, productDetails)
            }
        } else {
            Toast.makeText(this, "Please open Google Play, then back to try again.", Toast.LENGTH_SHORT).show()
        }
    }

    fun initIapPrice() {
        val productId2000 = "to.do.list.tikpost.too.2000coins"
        val productList2000 = ArrayList<String>()
        productList2000.add(productId2000)
        val productId10000 = "to.do.list.tikpost.too.10000coins"
        val productList10000 = ArrayList<String>()
        productList10000.add(productId10000)

        val productId40000 = "to.do.list.tikpost.too.40000coins"
        val productList40000 = ArrayList<String>()
        productList40000.add(productId40000)

        val billingManager = BillingManager.Holder.instance
        // The three queries are separate and their callbacks arrive independently, so each one
        // writes only its own label. A label keeps its layout text when its query returns no
        // details or a blank price.
        billingManager.queryProducts(
            productList2000
        ) { billingResult, productDetails ->
            onIapPrice1Result(this, billingResult, productDetails)
        }

        billingManager.queryProducts(
            productList10000
        ) { billingResult, productDetails ->
            if (productDetails.isNotEmpty()) {
                // Only the first returned product is used, because each query asks for exactly one
                // id.
                val productDetails = productDetails[0]
                if (productDetails != null && !productDetails.price.isNullOrEmpty()) {
                    runOnUiThread {
                        binding.tvPrice2.text = productDetails.price
                    }
                }
            }
        }

        billingManager.queryProducts(
            productList40000
        ) { billingResult, productDetails ->
            onIapPrice3Result(this, billingResult, productDetails)
        }
    }

    /**
     * These helpers receive the activity as a parameter because a companion object has no
     * instance. They can still read the private binding, because Kotlin lets a companion access
     * private members of its class.
     */
    companion object {
        private fun onProductDetailsLoaded(
            productId: String,
            activity: ShoppingActivity,
            billingResult: BillingResult,
            productDetails: List<Product>
        ) {
            // A non-OK response shows its code in a toast and stops before the product list is
            // examined.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                Toast.makeText(
                    activity,
                    "queryInAppDetails: ${billingResult.responseCode}",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            if (productDetails.isNotEmpty()) {
                for (product in productDetails) {
                    // The flow launches for the first product whose id matches, then returns. A
                    // non-empty list without a match does nothing.
                    if (productId == product.productId) {
                        BillingManager.Holder.instance.launchBillingFlow(
                            activity,
                            product
                        )
                        return
                    }
                }
            } else {
                // An empty list with an OK response shows the response code and a size of 0.
                Toast.makeText(
                    activity,
                    "Something error: " + billingResult.responseCode + "，size：" + productDetails.size,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        private fun onIapPrice1Result(
            activity: ShoppingActivity,
            billingResult: BillingResult,
            productDetails: List<Product>
        ) {
            // Logs every price query result, including failures, under the "lucky" tag before the
            // list is checked.
            Log.d(
                "lucky",
                "queryInAppDetails debug msg:" + billingResult.responseCode + "-" + billingResult.debugMessage
            )
            if (productDetails.isNotEmpty()) {
                val productDetails = productDetails[0]
                if (productDetails != null && !productDetails.price.isNullOrEmpty()) {
                    Log.d(
                        "lucky",
                        "queryInAppDetails: " + productDetails.price + "," + productDetails.productId + "，"
                    )
                    // The label is set through showPrice1 inside runOnUiThread, so it is written
                    // on the main thread.
                    activity.runOnUiThread { showPrice1(activity, productDetails) }
                }
            }
        }

        private fun showPrice1(activity: ShoppingActivity, productDetails: Product) {
            activity.binding.tvPrice1.text = productDetails.price
        }

        private fun onIapPrice3Result(
            activity: ShoppingActivity,
            billingResult: BillingResult,
            productDetails: List<Product>
        ) {
            // Handles the 40000coins query the same way as the 10000coins query handled inline
            // above.
            if (productDetails.isNotEmpty()) {
                val productDetails = productDetails[0]
                if (productDetails != null && !productDetails.price.isNullOrEmpty()) {
                    activity.runOnUiThread {
                        activity.binding.tvPrice3.text = productDetails.price
                    }
                }
            }
        }

        private fun onSettingClick(activity: ShoppingActivity, view: View) {
            val intent = Intent(activity, SettingActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is added even though the start comes from an activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }

        private fun onBillingMessage(billingResult: BillingResult, message: String) {
        }
    }
}
