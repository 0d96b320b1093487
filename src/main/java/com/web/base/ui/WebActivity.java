/*
 * Builds the bridge at start-up by reflection: every public NativeApiHandler method carrying
 * @BridgeMethod becomes a page handler, and each call goes through call. call unpacks the payload
 * into a SettingsBundle and invokes the method. Resume and pause are passed on to the page as
 * foreground and background events. The public methods below are native actions that report back
 * through the same dispatcher. startInitAds must run before loadNativeAd or showRewardVideo, since
 * both read adsHelper.
 */
package com.web.base.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.web.R;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import ads.MaxInterstitialHelper;
import ads.applovin.AppLovinManager;
import ads.applovin.RewardListener;
import ads.applovin.VideoRewardCallback;
import app.auth2.AuthRequestBuilder;
import app.billing.BillingManager;
import app.billing.Product;
import app.billing.SetupCallback;
import app.data.SettingsBundle;
import kotlinx.coroutines.scheduling.FullScreenAdCallback;
import util.AppUtils;
import web.bridge.BridgeMethod;
import web.bridge.JsEventDispatcher;
import web.bridge.NativeApiHandler;
import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * The web shell: shows the page of the intent's URL in a bridge web view and answers the page's
 * calls with NativeApiHandler's methods, each under its @BridgeMethod name. The page sends
 * {"title", "settings", "extras", "source"} and gets the method's answer; events go to the page
 * through nativeCallJsHandler.
 */
public class WebActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";

    public WVJBWebView webView;
    public JsEventDispatcher nativeCallJsHandler;
    /** Ads the page set up, null until it does. */
    public AppLovinManager adsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bridge view is built in code and becomes the whole content view, so no layout is
        // inflated.
        webView = new WVJBWebView(this);
        setContentView(webView);
        nativeCallJsHandler = new JsEventDispatcher(this);
        NativeApiHandler api = new NativeApiHandler(this);
        // getMethods lists only public methods, including inherited ones, so an annotated method
        // that is not public is never registered.
        for (Method method : NativeApiHandler.class.getMethods()) {
            BridgeMethod bridgeMethod = method.getAnnotation(BridgeMethod.class);
            if (bridgeMethod != null) {
                // Each lambda captures its own Method, so a handler name always leads to the one
                // method that declared it.
                webView.registerHandler(bridgeMethod.name(),
                        (data, callback) -> call(api, method, data, (WVJBWebView.WVJBResponseCallback<String>) callback));
            }
        }
        // Handlers are registered before the page loads, so the page's first scripts can already
        // call them.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first resume after onCreate, so the page hears a foreground event
        // right after start-up.
        nativeCallJsHandler.appEnterForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nativeCallJsHandler.appEnterBackground();
    }

    /** Runs a page's call; a method that throws answers through sendError. */
    private static void call(NativeApiHandler api, Method method, Object data, WVJBWebView.WVJBResponseCallback<String> callback) {
        // settings is created outside the try so that both catch blocks can pass settings.title;
        // if parsing fails before the title is read, the error carries the title's default value.
        SettingsBundle settings = new SettingsBundle();
        try {
            // A JSONObject payload is used as it is; anything else is parsed from its text, and
            // null becomes "{}". Example: data "{\"title\":\"t\"}" gives title "t", source "", and
            // null settings and extras.
            JSONObject json = data instanceof JSONObject ? (JSONObject) data
                    : new JSONObject(data == null ? "{}" : data.toString());
            settings.title = json.optString("title");
            settings.settings = json.optJSONObject("settings");
            settings.extras = json.optJSONObject("extras");
            settings.source = json.optString("source");
            // Each annotated method must take (SettingsBundle, callback). Any other signature
            // throws IllegalArgumentException, and the last catch turns that into an error answer.
            method.invoke(api, settings, callback);
        } catch (InvocationTargetException e) {
            // Reflection wraps what the method throws, so the page is sent the method's own
            // exception. The wrapper is sent instead when the cause is an Error or null.
            Throwable cause = e.getCause();
            NativeApiHandler.sendError(callback, cause instanceof Exception ? (Exception) cause : e, settings.title);
        } catch (Exception e) {
            NativeApiHandler.sendError(callback, e, settings.title);
        }
    }

    public WVJBWebView getWebView() {
        return webView;
    }

    public JsEventDispatcher getNativeCallJsHandler() {
        return nativeCallJsHandler;
    }

    /** Buys the first of the comma-separated products on Play billing and tells the page how it ended. */
    public void buyViaIAP(String productIds) {
        // connect is asynchronous; the product query starts only after onSuccess.
        BillingManager billing = BillingManager.Holder.instance;
        billing.connect(this, new SetupCallback() {
            @Override
            public void onSuccess() {
                // "a,b" becomes ["a", "b"]. Spaces are kept, so "a, b" asks for " b".
                billing.queryProducts(Arrays.asList(productIds.split(",")), (result, products) -> {
                    if (products.isEmpty()) {
                        nativeCallJsHandler.iapPurchaseFail();
                        return;
                    }
                    Product product = products.get(0);
                    // The listener is installed before the flow launches, so the flow's result
                    // cannot arrive without it.
                    billing.setPurchaseListener((billingResult, purchases) -> {
                        // Success needs an OK code and at least one purchase. A cancel, an error
                        // or an empty list reports a failure. Each purchase is verified against
                        // the same first product.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
                            for (Purchase purchase : purchases) {
                                nativeCallJsHandler.verifyPurchase(purchase, product);
                            }
                        } else {
                            nativeCallJsHandler.iapPurchaseFail();
                        }
                    });
                    billing.launchBillingFlow(WebActivity.this, product);
                });
            }

            @Override
            public void onFailure() {
                nativeCallJsHandler.iapPurchaseFail();
            }

            // A later disconnect sends nothing to the page.
            @Override
            public void onDisconnected() {
            }
        });
    }

    /**
     * Starts the ad SDK with the page's key. Its rewarded video (the app's ad unit) tells the page
     * when a video is ready, rewarded and closed; the page's AdMob ids are the SDK's mediation
     * settings.
     */
    public void startInitAds(String appKey, JSONObject interstitialIds, JSONObject rewardVideoIds) {
        // The user id and the app's own string resource go to the manager; rewarded-video events
        // go to a RewardCaller on this activity.
        adsHelper = new AppLovinManager(this, appKey, AuthRequestBuilder.getUserId(this), getString(R.string.me),
                rewardVideoIds, new RewardCaller(this));
        // The listener is set right after construction; the VideoRewardCallback it carries wraps
        // the new adsHelper.
        adsHelper.listener = new WebActivityCaller(this, new VideoRewardCallback(adsHelper));
    }

    /** Loads the initialised SDK's rewarded video; nativeAd relays its events to the page. */
    public void loadNativeAd(FullScreenAdCallback nativeAd) {
        // adsHelper is null until startInitAds has run; nativeAd becomes the callback for this
        // load and for every reload after it.
        adsHelper.appLovinAd.load(nativeAd);
    }

    public void showRewardVideo() {
        // This shows the same rewardedAd that loadNativeAd loads.
        adsHelper.appLovinAd.rewardedAd.showAd();
    }

    /** Shows the app's interstitial when one is loaded. */
    public void showInterstitial() {
        MaxInterstitialHelper helper = MaxInterstitialHelper.getInstance();
        // With no helper, or no ready ad, nothing is shown and the page gets no event.
        if (helper != null && helper.getAd().isReady()) {
            helper.getAd().showAd();
        }
    }

    /** Opens a web offer wall; no offer wall SDK is built in. */
    public void showOfferWall(String url) {
        // A null or empty url is ignored; any other url opens in whichever outside app handles it.
        if (!TextUtils.isEmpty(url)) {
            AppUtils.openUrl(this, url);
        }
    }

    /** The ad SDK here serves no native ads, so there is no native ad view to place. */
    public void controlNativeAdView(boolean fullScreen, boolean transparent, double width, double top) {
    }

    /** Hands SDK start-up to the page's activity (SdkInitCallback). */
    public static final class WebActivityCaller implements AppLovinManager.NativeAdListener {
        /**
         * Both references are fixed at construction and kept for the listener's whole life.
         */
        public final WebActivity webActivity;
        public final FullScreenAdCallback nativeAd;

        public WebActivityCaller(WebActivity webActivity, FullScreenAdCallback nativeAd) {
            this.webActivity = webActivity;
            this.nativeAd = nativeAd;
        }
    }

    /** Hands the rewarded video's events to the page's activity (VideoRewardCallback). */
    public static final class RewardCaller implements RewardListener {
        /**
         * Keeps the activity that created it for as long as the listener lives.
         */
        public final WebActivity webActivity;

        public RewardCaller(WebActivity webActivity) {
            this.webActivity = webActivity;
        }
    }
}
