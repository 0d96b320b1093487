package ads

import android.app.Activity
import com.applovin.sdk.AppLovinSdk

/**
 * The main screen's ad unit on the initialised AppLovin SDK; MainActivity creates one and shares it.
 */
class AdManager(val adUnitId: String, val sdk: AppLovinSdk, val activity: Activity) {
    companion object {
        @JvmStatic
        var instance: AdManager? = null
    }
}
