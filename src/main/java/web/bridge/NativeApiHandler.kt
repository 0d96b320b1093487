/*
 * Exposes native operations to JavaScript running in a WVJBWebView: each handler tagged with
 * BridgeMethod receives a SettingsBundle, whose title labels the reply and whose extras (or
 * settings, in sendRequest) carry the arguments, and answers through a WVJBResponseCallback with a
 * JSON string built by the BaseJsApi or BridgeAnswers helpers. Handlers hand the real work to the
 * hosting WebActivity (ads, in-app purchase, native ad layout), to shared singletons (AuthManager,
 * AppInfoProvider, HttpClient, HttpClientManager) for identity and networking, and to
 * EncryptedPrefs for stored strings. Several handlers reply before starting the native action, and
 * some paths return without replying at all. Failures built from exceptions go through sendError,
 * and every handler depends on the activity set at construction.
 */
package web.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.widget.Toast
import app.auth.AuthManager
import app.auth2.EncryptedPrefs
import app.auth3.HttpClient
import app.auth3.HttpRequest
import app.bridge.HttpBridge
import app.data.SettingsBundle
import app.splash.AppInfoProvider
import app.callback.Callback
import com.applovin.mediation.ads.MaxRewardedAd
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.github.app.internal.AppAuth
import com.haibin.calendarview.BridgeAnswers
import com.web.R
import com.web.base.ui.WebActivity
import constants.Constants
import http.HttpClientManager
import java.lang.reflect.Modifier
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.http.HttpMethod
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import request.RequestCallback
import timeouts.Durations
import util.AppUtils
import util.DeviceUtils
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * Bridge handler bound to one WebActivity; the host activity is the single piece of state its
 * handlers share, and it is read on nearly every call, so an instance must not outlive that
 * activity.
 */
class NativeApiHandler(
        activity: WebActivity
) : BaseJsApi() {

    /**
     * Stores the activity in the inherited field before any handler can run; without it every call
     * that touches activity would fail.
     */
    init {
        this.activity = activity
    }

    /**
     * Shared error reporting that does not need an instance, so callbacks and handlers alike can
     * use it.
     */
    companion object {
        /**
         * reports an exception to the js callback as an error result
         */
        @JvmStatic
        fun sendError(response: WVJBWebView.WVJBResponseCallback<String>, e: Exception, action: String?) {
            // The stack trace only goes to the log; the page sees just the message, which is null
            // for exceptions created without one.
            e.printStackTrace()
            response.onResult(BridgeAnswers.errorText(action, okhttp3.u4095_2.ਜ(""), e.message))
        }

    }


    /**
     * list all method name
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "tag")
    fun apiList(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        // Builds the list by reflection over JsBridgeListener: only static fields of type String
        // count, and their values, not their names, are reported.
        val methodNames = mutableListOf<String>()
        val fields = JsBridgeListener::class.java.declaredFields
        if (fields != null) {
            for (field in fields) {
                // Needed so private fields can be read; without it field.get throws
                // IllegalAccessException, which the catch below would swallow and leave the name
                // out.
                field.isAccessible = true

                // Non-String fields are skipped; int or object constants never reach the list.
                if (field.type != String::class.java) {
                    continue
                }

                if (Modifier.isStatic(field.modifiers)) {
                    try {
                        // For a static field the receiver argument is ignored, so passing the
                        // class object works; a null field value is reported as the text "null".
                        val methodCode = field.get(JsBridgeListener::class.java)?.toString() ?: "null"
                        methodNames.add(methodCode)
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    }

                }
            }
        }

        val data = JSONObject()
        try {
            data.put(okhttp3.u4095_2.ਜ(""), methodNames)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The list is answered with the success flag true even when it is empty or a put failed.
        response.onResult(BaseJsApi.wrapResult(data, settings.title, true).toString())
    }

    /**
     * check if vpn exists.
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "tad")
    fun checkVPN(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        val title = settings.title
        try {
            val data = JSONObject()
            // The reported value depends only on AppUtils.isVpnConnected(); each branch passes its
            // own string through ਜ before it is stored.
            data.put(okhttp3.u4095_2.ਜ(""), okhttp3.u4095_2.ਜ(if (AppUtils.isVpnConnected()) "" else ""))
            response.onResult(BaseJsApi.wrapResult(data, title, true).toString())
        } catch (e: Exception) {
            e.printStackTrace()
            // Same error shape that sendError produces, with the stack trace printed just above.
            response.onResult(BridgeAnswers.errorText(title, okhttp3.u4095_2.ਜ(""), e.message))
        }

    }

    /**
     * check if web alive
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "qr")
    fun checkWebAlive(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        // Answers with an error result unconditionally; the arguments are never read beyond the
        // title.
        response.onResult(BridgeAnswers.errorText(settings.title, okhttp3.u4095_2.ਜ(""),
                okhttp3.u4095_2.ਜ("")))
    }

    /**
     * control native ad view
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "tk")
    fun controlNativeAdView(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        try {
            // Reads four values from extras; a missing key or null extras throws, and the catch
            // below drops the whole call silently.
            val transparent = settings.extras.getBoolean(okhttp3.u4095_2.ਜ(""))
            val fullScreen = settings.extras.getBoolean(okhttp3.u4095_2.ਜ(""))
            val width = settings.extras.getDouble(okhttp3.u4095_2.ਜ(""))
            val top = settings.extras.getDouble(okhttp3.u4095_2.ਜ(""))
            // Argument order differs from read order: fullScreen goes first, then transparent,
            // then width and top.
            activity.controlNativeAdView(fullScreen, transparent, width, top)
        } catch (e: Exception) {
            //no-op
        }

        // Reached on both paths, so the page is told success even when the layout change was
        // skipped.
        response.onResult(BridgeAnswers.emptyResult(settings.title, true).toString())
    }


    /**
     * get auth user id
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "tb")
    fun getAuthUserId(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        // refresh() runs before registerData is read so the id reflects the latest state held by
        // AppAuth.
        val authManager: AppAuth = AuthManager.SingletonHolder.INSTANCE.appAuth
        authManager.refresh()

        val result = authManager.registerData
        // Stays empty when no registration data exists, so the page receives an empty string
        // rather than null.
        var user_id: String? = ""
        if (result != null) {
            user_id = kotlinx.coroutines.internal.RegistrationJson.optString("user_id", result)
        }

        val resultObj = JSONObject()
        try {
            resultObj.put(okhttp3.u4095_2.ਜ(""), user_id)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The reply is logged in full before it is sent.
        Log.d(okhttp3.u4095_2.ਜ(""), okhttp3.u4095_2.ਜ("") + resultObj.toString())
        response.onResult(BaseJsApi.wrapResult(resultObj, settings.title, true).toString())
    }

    /**
     * get core version
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "taf")
    fun getCoreVersion(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        val resultObj = JSONObject()
        try {
            // The version is a fixed literal, not read from the package.
            resultObj.put(okhttp3.u4095_2.ਜ(""), "1.0.0")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        response.onResult(BaseJsApi.wrapResult(resultObj, settings.title, true).toString())
    }

    /**
     * get device info
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "ta")
    fun getDeviceInfo(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        val title = settings.title
        try {
            val udidPrefix = okhttp3.u4095_2.ਜ("")
            val provider = AppInfoProvider.Holder.INSTANCE
            // The identifier is the device id wrapped between a fixed prefix and suffix.
            val udid = udidPrefix +
                    DeviceUtils.getDeviceId(provider.context) +
                    okhttp3.u4095_2.ਜ("")

            val oinfo = okhttp3.u4095_2.ਜ("")
            // Token, app key, user id and device id in the reply all come from this one AppInfo
            // snapshot.
            val appInfo = provider.getAppInfo()

            val data = JSONObject()
            data.put(okhttp3.u4095_2.ਜ(""), appInfo.token)
            data.put(okhttp3.u4095_2.ਜ(""), appInfo.appKey)
            data.put(okhttp3.u4095_2.ਜ(""), udid)
            data.put(okhttp3.u4095_2.ਜ(""), oinfo)
            data.put(okhttp3.u4095_2.ਜ(""), appInfo.userId)
            data.put(okhttp3.u4095_2.ਜ(""), appInfo.deviceId)
            val versionKey = okhttp3.u4095_2.ਜ("")
            // Picks a label from the API level; for example SDK_INT 25 matches the 24, 25 branch,
            // and anything not listed, above 26 or below 21, falls to else.
            val versionName = when (Build.VERSION.SDK_INT) {
                21, 22 -> okhttp3.u4095_2.ਜ("")
                23 -> okhttp3.u4095_2.ਜ("")
                24, 25 -> okhttp3.u4095_2.ਜ("")
                26 -> okhttp3.u4095_2.ਜ("")
                else -> okhttp3.u4095_2.ਜ("")
            }
            data.put(versionKey, versionName)
            data.put(okhttp3.u4095_2.ਜ(""), activity.getString(R.string.app_name))
            // Four keys are always sent with empty values.
            data.put(okhttp3.u4095_2.ਜ(""), "")
            data.put(okhttp3.u4095_2.ਜ(""), "")
            data.put(okhttp3.u4095_2.ਜ(""), "")
            data.put(okhttp3.u4095_2.ਜ(""), "")

            val dataEncode = BaseJsApi.wrapResult(data, title, true)

            Log.d(okhttp3.u4095_2.ਜ(""), okhttp3.u4095_2.ਜ("") + dataEncode)
            response.onResult(dataEncode.toString())
        } catch (e: Exception) {
            // Any failure while building the object, including a JSONException from put, becomes
            // an error reply through sendError.
            sendError(response, e, title)
        }

    }

    /**
     * get offerwall SDK
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "tp")
    fun getOfferWallSDK(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        val title = settings.title
        // Each pair holds the name to report first and the class name to probe second.
        val maps = listOf(Pair("", ""))

        var items = mutableListOf<String>()
        maps.forEach {
            // an sdk counts as present when its class can be loaded
            var found = true
            try {
                // Only loadability is tested; the class is not instantiated.
                Class.forName(it.second)
            } catch (e: ClassNotFoundException) {
                found = false
            }
            if (found) {
                items.add(it.first)
            }
        }

        val array = JSONArray()
        items.forEach {
            array.put(it)
        }

        val resultObj = JSONObject()
        try {
            // The array of found names, possibly empty, is answered with success true.
            resultObj.put(okhttp3.u4095_2.ਜ(""), array)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val dataEncode = BaseJsApi.wrapResult(resultObj, title, true)
        Log.d(okhttp3.u4095_2.ਜ(""), okhttp3.u4095_2.ਜ("") + dataEncode)
        response.onResult(dataEncode.toString())
    }

    /**
     * buy via iap
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "ti")
    fun iap(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        // Null extras answers a false-flag empty result; otherwise the product ids decide between
        // an error and a purchase.
        if (settings.extras != null) {
            val productIds = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), settings.extras)
            Log.d(okhttp3.u4095_2.ਜ(""), okhttp3.u4095_2.ਜ("") + productIds)
            if (TextUtils.isEmpty(productIds)) {
                // An empty id string never reaches the purchase flow.
                sendError(response, Exception(okhttp3.u4095_2.ਜ("")), settings.title)
            } else {
                // No reply is sent from here on this path.
                activity.buyViaIAP(productIds)
            }
        } else {
            response.onResult(BridgeAnswers.emptyResult(settings.title, false).toString())
        }

    }

    /**
     * init ads
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "tl")
    fun initAdConfig(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        val title = settings.title
        val json = settings.extras
        // Reads the app key from the top level, then walks two nested objects to reach the ad
        // configuration; a missing level yields null further down the chain rather than throwing
        // in this code.
        val appKey = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), json)

        val settingExtras = kotlinx.coroutines.internal.BridgeJson.optJSONObject(okhttp3.u4095_2.ਜ(""), json)
        val adConfig = kotlinx.coroutines.internal.BridgeJson.optJSONObject(okhttp3.u4095_2.ਜ(""), settingExtras)

        // Both ad ids are read as JSON objects from the same nested configuration and passed on
        // unchanged.
        val admobInterstitialId = kotlinx.coroutines.internal.BridgeJson.optJSONObject(okhttp3.u4095_2.ਜ(""), adConfig)
        val admobRewardVideoId = kotlinx.coroutines.internal.BridgeJson.optJSONObject(okhttp3.u4095_2.ਜ(""), adConfig)

        // Starting ads needs a non-empty app key; otherwise the call falls through to a false-flag
        // reply.
        if (!TextUtils.isEmpty(appKey) && response != null) {
            //send back sooner.
            response.onResult(BridgeAnswers.emptyResult(title, true).toString())
            // The key is recorded on the shared provider before ad setup begins, so code reading
            // pendingAppKey during startup sees it.
            AppInfoProvider.Holder.INSTANCE.pendingAppKey = appKey
            activity?.startInitAds(appKey, admobInterstitialId, admobRewardVideoId)
            return
        }
        okhttp3.u4095_2.ਜ("")
        response.onResult(BridgeAnswers.emptyResult(title, false).toString())
    }

    /**
     * init iap
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "tg")
    fun initializeSKProducts(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        // Replies first, then asks the activity's native-to-JS handler to load products; when that
        // handler is null nothing else happens.
        response.onResult(BridgeAnswers.emptyResult(settings.title, true).toString())
        val nativeCallJsHandler = activity.getNativeCallJsHandler()
        if (null != nativeCallJsHandler) {
            nativeCallJsHandler.initializeSKProducts()
        }
    }

    /**
     * check offerwall available
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "tt")
    fun isOfferWallAvailable(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        val title = settings.title
        val helper = activity.adsHelper
        // Without an ads helper the call fails with an error rather than an empty list.
        if (helper == null) {
            sendError(response, Exception(okhttp3.u4095_2.ਜ("")), title)
        } else {
            // A null ad list gives a false-flag reply; a present list with no available ads gives
            // success with an empty array.
            val adList = helper.adList
            var strings: MutableList<String>? = null
            if (adList != null) {
                val offers = mutableListOf<String>()
                for (ad in adList.items) {
                    // Only ads reporting themselves available are named.
                    if (ad.isAvailable()) {
                        offers.add(ad.getName())
                    }
                }
                strings = offers
            }

            if (strings != null) {
                val array = JSONArray()
                strings.forEach {
                    array.put(it)
                }
                val resultObj = JSONObject()
                try {
                    resultObj.put(okhttp3.u4095_2.ਜ(""), array)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                val dataEncode = BaseJsApi.wrapResult(resultObj, title, true)
                response.onResult(dataEncode.toString())
            } else {
                val dataEncode = BaseJsApi.wrapResult(JSONObject(), title, false)
                response.onResult(dataEncode.toString())
            }
        }
    }

    /**
     * send network request
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "td")
    fun networkRequest(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        Log.d(okhttp3.u4095_2.ਜ(""), okhttp3.u4095_2.ਜ(""))
        val obj = settings.extras
        val method = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), obj)
        val url = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), obj)
        var body = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), obj)
        val headers = kotlinx.coroutines.internal.BridgeJson.optJSONObject(okhttp3.u4095_2.ਜ(""), obj)
        // Both method and url are required; missing either ends in sendError.
        if (!TextUtils.isEmpty(method) && !TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(body)) {
                body = ""
            }

            // Header names and values from the page are copied into a map; if iteration throws,
            // the headers copied so far are kept and the request still goes out.
            val params = HashMap<String, String>()
            try {
                if (headers != null) {
                    val it = headers.keys()
                    while (it.hasNext()) {
                        val key = it.next()
                        val value = kotlinx.coroutines.internal.BridgeJson.optString(key, headers)
                        params[key] = value
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Bridges the HTTP result back to the page; exactly one of the two methods is expected
            // to answer the page for this request.
            val callback = object : Callback<String> {

                override fun onSuccess(receiveData: String?) {
                    try {
                        Log.d(okhttp3.u4095_2.ਜ(""), okhttp3.u4095_2.ਜ("") + url)
                        // The response body must be a JSON object; anything else lands in the
                        // JSONException branch, which answers with an error instead.
                        val receiveObj = JSONObject(receiveData)
                        Log.d(okhttp3.u4095_2.ਜ(""), okhttp3.u4095_2.ਜ("") + receiveObj.toString())
                        okhttp3.u4095_2.ਜ("")
                        // The parsed body is wrapped together with the title under a fixed key
                        // before being answered.
                        val dataEncode = BaseJsApi.wrapData(settings.title, okhttp3.u4095_2.ਜ(""), receiveObj).toString()
                        Log.d(okhttp3.u4095_2.ਜ(""), okhttp3.u4095_2.ਜ("") + dataEncode)
                        response.onResult(dataEncode)
                    } catch (e: JSONException) {
                        Log.d(okhttp3.u4095_2.ਜ(""), okhttp3.u4095_2.ਜ(""))
                        e.printStackTrace()
                        val errorMessage = okhttp3.u4095_2.ਜ("")
                        response.onResult(BaseJsApi.wrapError(errorMessage, settings.title, okhttp3.u4095_2.ਜ("")).toString())
                    }

                }

                override fun onFailure(errorMessage: String?) {
                    var errMessage = errorMessage
                    // A null or empty message is normalised to an empty string before parsing is
                    // attempted.
                    if (TextUtils.isEmpty(errMessage)) {
                        errMessage = ""
                    }

                    Log.d(okhttp3.u4095_2.ਜ(""), okhttp3.u4095_2.ਜ("") + errMessage)
                    try {
                        // If the failure text is itself a JSON object, one field is pulled out as
                        // the message; otherwise the text is used as given.
                        val error = JSONObject(errMessage)
                        errMessage = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), error)
                    } catch (e: Exception) {
                        // not json, the raw message is passed on
                    }

                    val dataEncode = BaseJsApi.wrapError(errMessage, settings.title, okhttp3.u4095_2.ਜ("")).toString()
                    Log.d(okhttp3.u4095_2.ਜ(""), okhttp3.u4095_2.ਜ("") + dataEncode)
                    response.onResult(dataEncode)
                }
            }

            if (TextUtils.isEmpty(url)) {
                Log.e("lucky", "Empty Url Error")
                callback.onFailure("Empty Url Error")
            } else {
                // A body is attached only when OkHttp permits one for the method, so GET and HEAD
                // go out with null while POST carries the body text; the page's headers become
                // OkHttp Headers.
                HttpClient.SingletonHolder.INSTANCE.resend(HttpRequest(callback,
                        method, url, if (HttpMethod.permitsRequestBody(method)) body.toRequestBody(Constants.EMPTY_VALUE) else null, params.toHeaders()))
            }
        } else {
            sendError(response, Exception(okhttp3.u4095_2.ਜ("")), settings.title)
        }
    }

    /**
     * open app store page
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "taa")
    fun openAppStore(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        // Opens a link made of a fixed prefix plus this app's package name; no reply is sent.
        val context = activity
        val packName = context.packageName
        AppUtils.openUrl(context, okhttp3.u4095_2.ਜ("") + packName)
    }

    /**
     * open share intent
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "tab")
    fun openShare(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        val params = settings.extras
        // With no url supplied, a link is built from the package name with a prefix.
        var url = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), params)
        if (TextUtils.isEmpty(url)) {
            val packageName = AppInfoProvider.Holder.INSTANCE.context.packageName
            val sharePrefix = okhttp3.u4095_2.ਜ("")
            val storeLink = okhttp3.u4095_2.ਜ("") + packageName
            url = sharePrefix + storeLink
        }

        val shareActivity: Activity? = activity
        val chooseHint = okhttp3.u4095_2.ਜ("")
        if (shareActivity != null && !TextUtils.isEmpty(url)) {
            // Falls back to a fixed title when the hint is empty.
            val chooserTitle = if (TextUtils.isEmpty(chooseHint)) okhttp3.u4095_2.ਜ("") else chooseHint
            try {
                val intent = Intent()
                intent.action = okhttp3.u4095_2.ਜ("")
                intent.putExtra(okhttp3.u4095_2.ਜ(""), url)
                intent.type = okhttp3.u4095_2.ਜ("")
                // A chooser is shown so the user picks the target; a failure to start it is logged
                // and ignored, and the page gets no reply either way.
                shareActivity.startActivity(Intent.createChooser(intent, chooserTitle))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * open url
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "tz")
    fun openUrl(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        val settingExtras = settings.extras
        val action = settings.title
        // Null extras returns without any reply.
        if (settingExtras != null) {
            try {
                val url = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), settingExtras)
                // Success is answered before the url is opened, so a later failure to open is not
                // seen by the page.
                response.onResult(BaseJsApi.wrapResult(JSONObject(), action, true).toString())
                AppUtils.openUrl(activity, url)
            } catch (e: Exception) {
                e.printStackTrace()
                response.onResult(BridgeAnswers.errorText(action, okhttp3.u4095_2.ਜ(""), e.message))
            }

        }
    }

    /**
     * read stored string
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "tx")
    fun readString(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        val extras = settings.extras
        var data = ""
        if (extras != null) {
            val key = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), extras)
            // With null extras nothing is read and data stays empty.
            data = EncryptedPrefs.getEncrypted(activity, key)
        }

        try {
            // The stored text must parse as a JSON object; otherwise the JSONException branch
            // answers with errorText.
            response.onResult(BaseJsApi.wrapResult(JSONObject(data), settings.title, true).toString())
        } catch (e: JSONException) {
            e.printStackTrace()
            response.onResult(BridgeAnswers.errorText(settings.title, okhttp3.u4095_2.ਜ(""), e.message))
        }

    }

    /**
     * registerNotification
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "kl")
    fun registerNotification(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        // Always answers with an error result; no registration takes place here.
        response.onResult(BridgeAnswers.errorText(settings.title, okhttp3.u4095_2.ਜ(""),
                okhttp3.u4095_2.ਜ("")))
    }

    /**
     * write string
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "tw")
    fun saveString(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        val json = settings.extras
        if (json != null) {
            val key = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), json)
            val value = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), json)
            // Key and value are stored encrypted through EncryptedPrefs.
            EncryptedPrefs.saveEncrypted(activity, key, value)
        }

        // Success is answered even when extras were null and nothing was stored.
        response.onResult(BridgeAnswers.emptyResult(settings.title, true).toString())
    }

    /**
     * send email through open email client
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "tac")
    fun sendEmail(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        val settingExtras = settings.extras
        val action = settings.title
        // Null extras returns without any reply.
        if (settingExtras != null) {
            try {
                val to = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), settingExtras)
                val subject = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), settingExtras)
                val msg = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), settingExtras)

                // Replies before the mail client is opened, as openUrl does.
                response.onResult(BaseJsApi.wrapResult(JSONObject(), action, true).toString())
                AppUtils.sendEmail(activity, to, subject, msg)
            } catch (e: Exception) {
                e.printStackTrace()
                response.onResult(BridgeAnswers.errorText(action, okhttp3.u4095_2.ਜ(""), e.message))
            }

        }
    }

    /**
     * send kochava event
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "tv")
    fun sendKochavaEvent(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        val action = settings.title
        val params = settings.extras
        // Prefers a nested object from extras and falls back to the whole extras; only when both
        // are null does the call fail.
        var json = kotlinx.coroutines.internal.BridgeJson.optJSONObject(okhttp3.u4095_2.ਜ(""), params)
        if (params == null && json == null) {
            val exception = Exception(okhttp3.u4095_2.ਜ(""))
            sendError(response, exception, settings.title)
        } else {
            if (json != null) {
                // The response callback is handed over, so answering the page is left to
                // HttpBridge.sendEvent.
                HttpBridge.sendEvent(action, json, response)
            } else if (params != null) {
                HttpBridge.sendEvent(action, params, response)
            }
        }
    }

    /**
     * send a raw http request; the body arrives base64 encoded
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "tc")
    fun sendRequest(
            settings: SettingsBundle,
            response: WVJBWebView.WVJBResponseCallback<String>
    ) {
        // Arguments come from settings.settings, not from extras as in the other handlers.
        val params = settings.settings
        val method = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), params)
        val url = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), params)

        var body = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), params)
        val headers = kotlinx.coroutines.internal.BridgeJson.optJSONObject(okhttp3.u4095_2.ਜ(""), params)
        if (!TextUtils.isEmpty(method) && !TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(body)) {
                body = ""
            }
            val clientManager = HttpClientManager.Holder.INSTANCE
            // The body arrives base64 encoded; Base64.decode throws IllegalArgumentException on
            // bad input, and this runs outside any try.
            val decodedBody = String(Base64.decode(body, Base64.DEFAULT))
            // The callback subclass adds nothing, so this method never answers the page on the
            // request's outcome.
            val sendRequest = object : RequestCallback() {}
            val httpHeaders = HashMap<String, String>()
            // Headers are collected into both the OkHttp builder and a map while the same keys are
            // walked once.
            val builder = Headers.Builder()

            try {
                if (headers != null) {
                    val iterator = headers.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        val value = kotlinx.coroutines.internal.BridgeJson.optString(key, headers)
                        builder.add(key, value)
                        httpHeaders[key] = value
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val reqHeaders = builder.build()

            var postBody: RequestBody? = null
            // An empty decoded body means no request body at all.
            if (!TextUtils.isEmpty(decodedBody)) {
                val mediaType: MediaType? = Constants.EMPTY_VALUE
                postBody = decodedBody.toRequestBody(mediaType)
            }
            val requestBuilder = Request.Builder()
            // OkHttp's method() rejects a body for GET or HEAD and requires one for methods such
            // as POST, so the decoded body has to match the method; this call is not guarded.
            requestBuilder.method(method, postBody)
            requestBuilder.headers(reqHeaders)
            requestBuilder.url(url)
            val request = requestBuilder.build()

            val context: Context = AppInfoProvider.Holder.INSTANCE.context
            // the client is built once and kept by the manager
            if (clientManager.client == null) {
                val clientBuilder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                // All three timeouts use the same value from Durations, converted to milliseconds.
                clientBuilder.connectTimeout(Durations.toMillis(unit), TimeUnit.MILLISECONDS)
                clientBuilder.readTimeout(Durations.toMillis(unit), TimeUnit.MILLISECONDS)
                clientBuilder.writeTimeout(Durations.toMillis(unit), TimeUnit.MILLISECONDS)
                // Cookies survive restarts because they are persisted to shared preferences; the
                // jar is also kept on the manager so other code can reach it.
                val cookieJar = PersistentCookieJar(SetCookieCache(),
                        SharedPrefsCookiePersistor(context))
                clientManager.cookieJar = cookieJar
                clientBuilder.cookieJar(cookieJar)
                clientManager.client = clientBuilder.build()
            }
            val client = clientManager.client
            // The call runs asynchronously on OkHttp's dispatcher; enqueue returns at once.
            client.newCall(request).enqueue(sendRequest)
        } else {
            sendError(response, Exception(okhttp3.u4095_2.ਜ("")), settings.title)
        }
    }

    /**
     * show ad.
     *
     * @param settings
     * @param response
     */
    @BridgeMethod(name = "tm")
    fun showAd(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        val action = settings.title
        val extras = settings.extras
        // Null extras returns without any reply.
        if (null != extras) {
            val showType = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), extras)
            val helper = activity.adsHelper
            // Without an ads helper no ad can be shown, so the call fails with an error.
            if (helper == null) {
                sendError(response, Exception(okhttp3.u4095_2.ਜ("")), settings.title)
                return
            }

            // The two possible answers are built up front; the boolean argument is the only
            // difference between them.
            val rewardSuccess = BridgeAnswers.emptyResult(action, true).toString()
            val rewardFailed = BridgeAnswers.emptyResult(action, false).toString()
            if (okhttp3.u4095_2.ਜ("").equals(showType, ignoreCase = true)) { //interstitial
                // The interstitial branch answers with the false-flag result before asking the
                // activity to show it.
                response.onResult(rewardFailed)
                activity.showInterstitial()
            } else if (okhttp3.u4095_2.ਜ("").equals(showType, ignoreCase = true)) { //video
                val rewardAd = helper.appLovinAd
                val ad: MaxRewardedAd? = rewardAd?.rewardedAd
                // A rewarded ad counts as ready only when the holder, its ad and the ad's own
                // isReady flag all agree.
                val hasReady = null != rewardAd && null != ad && ad.isReady
                if (hasReady) {
                    response.onResult(rewardSuccess)
                    //play ad
                    activity.showRewardVideo()
                } else {
                    response.onResult(rewardFailed)
                    // When not ready the page gets the failure answer and the user sees a short
                    // toast.
                    Toast.makeText(activity, okhttp3.u4095_2.ਜ(""), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * show offer wall.
     *
     * @param response
     * @param settings
     */
    @BridgeMethod(name = "tq")
    fun showOfferWall(settings: SettingsBundle, response: WVJBWebView.WVJBResponseCallback<String>) {
        val action = settings.title

        val params = settings.extras
        val api = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), params)
        val url = kotlinx.coroutines.internal.BridgeJson.optString(okhttp3.u4095_2.ਜ(""), params)
        // An empty url means the api name must match a fixed value; a non-empty url is passed
        // straight to the activity.
        if (TextUtils.isEmpty(url)) {
            //show offerwall
            if (okhttp3.u4095_2.ਜ("").equals(api, ignoreCase = true)) {

                val helper = activity.adsHelper
                val sucJson = BridgeAnswers.emptyResult(action, true).toString()
                val failed = BridgeAnswers.emptyResult(action, false).toString()
                //check ready
                if (helper != null) {
                    if (helper.hasReadyAd()) {
                        response.onResult(sucJson)
                    } else {
                        response.onResult(failed)
                    }
                }

                // The offer wall is requested even when the readiness check answered failure.
                activity.showOfferWall("")
            } else {
                // An api name that does not match is answered with an error built from a new
                // exception.
                val exception = Exception(okhttp3.u4095_2.ਜ(""))
                exception.printStackTrace()
                response.onResult(BridgeAnswers.errorText(action, okhttp3.u4095_2.ਜ(""), exception.message))
            }
        } else {
            val helper = activity.adsHelper
            val sucJson = BridgeAnswers.emptyResult(action, true).toString()
            val failed = BridgeAnswers.emptyResult(action, false).toString()
            //check ready
            if (helper != null) {
                if (helper.hasReadyAd()) {
                    response.onResult(sucJson)
                } else {
                    response.onResult(failed)
                }
            }

            // Same readiness reply as the api branch, then the supplied url is opened in the offer
            // wall.
            activity.showOfferWall(url)
        }
    }
}
