package ads

import android.app.Activity
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import kotlinx.coroutines.scheduling.FullScreenAdCallback

/**
 * The plan editor's interstitial on the AppLovin SDK; the editor creates one and shares it. It loads
 * an ad at once and again after each one is closed, and tells onAdFinishedCallback when one is shown
 * and closed.
 */
class MaxInterstitialHelper(adUnitId: String, sdk: AppLovinSdk, var activity: Activity?) : MaxAdListener {
    companion object {
        @JvmStatic
        var instance: MaxInterstitialHelper? = null
    }

    var onAdFinishedCallback: FullScreenAdCallback? = null

    val ad: MaxInterstitialAd = MaxInterstitialAd(adUnitId, sdk, activity)

    init {
        ad.setListener(this)
        ad.loadAd()
    }

    override fun onAdLoaded(ad: MaxAd) {
        Log.d("lucky", "interstitial loaded: " + ad.adUnitId)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        onAdFinishedCallback?.onAdReady()
    }

    override fun onAdHidden(ad: MaxAd) {
        onAdFinishedCallback?.onAdClosed()
        this.ad.loadAd()
    }
}
