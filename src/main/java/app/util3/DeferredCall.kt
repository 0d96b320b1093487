package app.util3

import app.billing.BillingManager
import app.billing.BillingStateListener
import app.billing.SetupCallback
import com.applovin.exoplayer2.c.e

class DeferredCall(@JvmField val primary: Any?, @JvmField val secondary: Any?, @JvmField val mode: Int) : Runnable {

    override fun run() {
        if (mode == 0) {
            g.a.dispatchAudioEnabled(primary as g.a, secondary as e)
            return
        }

        val manager = primary as BillingManager
        val callback = secondary as SetupCallback
        manager.billingClient!!.startConnection(BillingStateListener(callback, manager))
    }
}
