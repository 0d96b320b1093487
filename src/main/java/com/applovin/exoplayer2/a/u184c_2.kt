package com.applovin.exoplayer2.a

import app.billing.BillingManager
import app.picture.SelectChangeListener
import app.util3.PurchaseUpdateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.applovin.exoplayer2.l.p
import com.luck.picture.lib.PicturePreviewActivity

class u184c_2(@JvmField val target: Any) : p.a<Any>, SelectChangeListener, PurchaseUpdateListener {

    override fun invoke(result: Any) {
        val callback = target as b.a
        val value = result as b
        a.ᩐ(callback, value)
    }

    override fun onSelectChanged(requestCode: Int, result: List<*>?, isOpenPreview: Boolean) {
        PicturePreviewActivity.䂕(target as PicturePreviewActivity, result, requestCode, isOpenPreview)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        val callback = target as BillingManager
        val listener = callback.purchaseListener ?: return
        listener.onPurchasesUpdated(billingResult, list)
    }
}
