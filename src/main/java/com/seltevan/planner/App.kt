package com.seltevan.planner

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.auth.AuthManager
import app.auth2.AuthLog
import app.auth2.InstallReferrerListener
import app.auth2.TrustAllManager
import app.auth3.AuthListener
import app.auth3.HeaderInterceptor
import app.auth3.HttpClient
import app.auth3.LoggingInterceptor
import app.auth3.ReferrerReceiver
import app.auth3.RetryInterceptor
import app.splash.AppInfoProvider
import app.storage.StringCipher
import com.RemoteHelper
import com.android.installreferrer.api.InstallReferrerClient
import com.github.app.internal.AppAuth
import com.seltevan.planner.greendao.GreenDaoManager
import okhttp3.OkHttpClient
import timeouts.Durations
import util.log.HttpLoggingInterceptor
import java.security.SecureRandom
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

class App : Application() {

    object AppContextHolder {
        @JvmStatic
        fun getAppContext(): Context {
            return instance!!.applicationContext
        }

        /** A day as year-month-day without leading zeros (2024-3-7), the key of the main screen's date filter. */
        @JvmStatic
        fun formatDate(calendar: Calendar): String {
            return "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}"
        }

    }

    companion object {
        @JvmField
        @Volatile
        var instance: App? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        GreenDaoManager.getInstance().init(this)

        val appInfoProvider = AppInfoProvider.Holder.INSTANCE
        appInfoProvider.context = this
        appInfoProvider.remote = RemoteHelper(this)

        val appName = getString(R.string.auth_app_name)
        val url = StringCipher.decrypt(AppContextHolder.getAppContext(), getString(R.string.auth2))
        val encKey = StringCipher.decrypt(AppContextHolder.getAppContext(), getString(R.string.auth))

        val deviceIds: ArrayList<String> = ArrayList()

        val authManager = AuthManager.SingletonHolder.INSTANCE
        if (authManager.appAuth == null) {
            authManager.appAuth = AppAuth(this)
        }

        val appAuth: AppAuth = authManager.appAuth!!
        appAuth.appName = appName
        AppAuth.CONSOLE = false
        appAuth.deviceIds = deviceIds
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(encKey)) {
            if (AuthLog.DEBUG) {
                Log.e("AndroidUserAuthLog", "url is empty")
            }
        } else {
            appAuth.apiUrl = url
            appAuth.appKey = encKey
            val config = HttpClient.SingletonHolder.INSTANCE
            val bundleId = appAuth.appInfoProvider.bundleId
            val appVersion = appAuth.appInfoProvider.appVersion
            val deviceUserAgent = appAuth.appInfoProvider.deviceUserAgent
            val console = AppAuth.CONSOLE
            // The shared HTTP client is built only once
            if (config.client == null) {
                val builder = OkHttpClient.Builder()
                builder.retryOnConnectionFailure(true)
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(Durations.toMillis(unit), TimeUnit.MILLISECONDS)
                builder.readTimeout(Durations.toMillis(unit), TimeUnit.MILLISECONDS)
                var factory: SSLSocketFactory? = null
                try {
                    val sslContext = SSLContext.getInstance("TLS")
                    sslContext.init(null, arrayOf<TrustManager>(TrustAllManager()), SecureRandom())
                    factory = sslContext.socketFactory
                } catch (e: Exception) {
                }
                val trustManager = TrustAllManager()
                builder.sslSocketFactory(factory!!, trustManager)
                builder.hostnameVerifier(TrustAllManager.AllowAllHostnameVerifier())
                builder.interceptors().add(HeaderInterceptor(bundleId, appVersion, deviceUserAgent))
                builder.interceptors().add(LoggingInterceptor())
                builder.interceptors().add(RetryInterceptor())
                if (console) {
                    val loggingInterceptor = HttpLoggingInterceptor()
                    loggingInterceptor.level = Log.INFO
                    builder.interceptors().add(loggingInterceptor)
                }
                config.client = builder.build()
            }
            HttpClient.SingletonHolder.INSTANCE.authListener = AuthListener(appAuth)
            // The install referrer's answer starts the device registration
            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(InstallReferrerListener(referrerClient, ReferrerReceiver(appAuth, packageName, null)))
        }
    }
}
