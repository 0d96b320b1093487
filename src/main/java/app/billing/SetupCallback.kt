package app.billing

/**
 * Outcome of BillingManager.connect: success, failure after the retries, or a dropped connection.
 */
interface SetupCallback {
    fun onSuccess()
    fun onFailure()
    fun onDisconnected()
}
