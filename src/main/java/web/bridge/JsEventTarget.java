/*
 * Contract for events sent from native code to the page, one method per event. JsEventDispatcher
 * implements it. Each method carries a short event name through @JsEventName, and every name here
 * is distinct. pushUserInfo and registerToServerPush are declared here but send nothing in the
 * dispatcher.
 */
package web.bridge;

import com.android.billingclient.api.Purchase;

import app.billing.Product;

public interface JsEventTarget {

    @JsEventName(name = "ab")
    void pushUserInfo();

    @JsEventName(name = "i")
    void iapPurchaseFail();

    @JsEventName(name = "mn")
    void registerToServerPush();

    @JsEventName(name = "ts")
    void contentDidAppear();

    @JsEventName(name = "wx")
    void onOfferWallAvailable(String available);

    @JsEventName(name = "tr")
    void tapjoyContentDisappear();

    @JsEventName(name = "tn")
    void videoAdStatusChanged(boolean available);

    @JsEventName(name = "to")
    void didReward();

    @JsEventName(name = "tae")
    void callError(int errorCode, String description);

    @JsEventName(name = "tj")
    void verifyPurchase(Purchase purchase, Product product);

    @JsEventName(name = "th")
    void initializeSKProducts();

    @JsEventName(name = "tf")
    void appEnterForeground();

    @JsEventName(name = "te")
    void appEnterBackground();

}
