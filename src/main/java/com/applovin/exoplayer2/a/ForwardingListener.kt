package com.applovin.exoplayer2.a

import app.billing.BillingManager
import app.picture.SelectChangeListener
import app.util3.PurchaseUpdateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.applovin.exoplayer2.l.p
import com.luck.picture.lib.PicturePreviewActivity

class ForwardingListener(@JvmField val target: Any) : p.a<Any>, SelectChangeListener, PurchaseUpdateListener {

    override fun invoke(result: Any) {
        val eventTime = target as b.a
        val listener = result as b
        a.sendEvent(eventTime, listener)
    }

    override fun onSelectChanged(requestCode: Int, result: List<*>?, isOpenPreview: Boolean) {
        PicturePreviewActivity.replaceSelection(target as PicturePreviewActivity, result, requestCode, isOpenPreview)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        val manager = target as BillingManager
        val listener = manager.purchaseListener ?: return
        listener.onPurchasesUpdated(billingResult, list)
    }
}
