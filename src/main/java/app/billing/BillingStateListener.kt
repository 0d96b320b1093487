/*
 * Handles the connection outcome for one connect call. A successful setup resets
 * BillingManager.retryCount and calls onSuccess. A failed setup increments the count and schedules
 * a delayed DeferredCall on the manager's main handler. After the fourth failure in a row it stops
 * and calls onFailure. Disconnects go straight to the callback.
 */
package app.billing

import android.util.Log
import billingapi.ConnectionListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import app.util3.DeferredCall
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class BillingStateListener(val callback: SetupCallback, val manager: BillingManager) : ConnectionListener {
    override fun onSetupFinished(billingResult: BillingResult) {
        Log.d("Billing", "onBillingSetupFinished: ${billingResult.debugMessage}")
        // Resetting the count on success gives a later failure run the full three retries.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            manager.retryCount = 0
            callback.onSuccess()
        } else {
            manager.retryCount++
            if (manager.retryCount <= 3) {
                // Retry the connection after an exponentially growing delay
                val duration = 2.0.pow(min(3, manager.retryCount).toDouble()).toLong()
                manager.mainHandler.postDelayed(DeferredCall(manager, callback, 1), TimeUnit.SECONDS.toMillis(duration))
            } else {
                Log.d("Billing", "Google Service isn't running")
                callback.onFailure()
            }
        }
    }

    override fun onDisconnected() {
        Log.d("Billing", "onBillingServiceDisconnected")
        callback.onDisconnected()
    }
}
