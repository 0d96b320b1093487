package app.util3

import app.billing.BillingManager
import app.billing.BillingStateListener
import app.billing.SetupCallback
import com.applovin.exoplayer2.c.e

class u170f_2(@JvmField val primary: Any?, @JvmField val secondary: Any?, @JvmField val mode: Int) : Runnable {

    override fun run() {
        if (mode == 0) {
            g.a.䂕(primary as g.a, secondary as e)
            return
        }

        val callback = primary as BillingManager
        val listener = secondary as SetupCallback
        callback.billingClient!!.startConnection(BillingStateListener(listener, callback))
    }
}
