/*
 * Checks what App start-up leaves in the app's singletons under Robolectric: the application
 * instance, the database manager's context, the app info provider, the auth holder and the HTTP
 * client holder. With no URL configured, the auth object logs that the URL is empty and no client
 * or auth listener is built. When AuthSetup supplies a URL and key, the built client sends the
 * app's identifying headers, and the device is registered with the referrer client's answer.
 */
package com.seltevan.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.github.app.internal.AppAuth;
import app.auth3.AuthSetup;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.seltevan.planner.greendao.GreenDaoManager;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.auth.AuthManager;
import app.auth3.HttpClient;
import app.splash.AppInfoProvider;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startSetsUpTheAuthHolderAndWithoutAUrlBuildsNoClient() {
        // Robolectric creates the manifest's App as the application, so its start-up has already
        // run when the test begins.
        App app = (App) RuntimeEnvironment.getApplication();

        assertSame(app, App.instance);
        assertSame(app, GreenDaoManager.getInstance().getContext());
        AppInfoProvider provider = AppInfoProvider.Holder.INSTANCE;
        assertSame(app, provider.context);
        assertNotNull(provider.remote);
        AppAuth auth = AuthManager.SingletonHolder.INSTANCE.appAuth;
        assertEquals("Planner", auth.appName);
        assertTrue(auth.deviceIds.isEmpty());
        assertFalse(AppAuth.CONSOLE);
        assertNull(auth.apiUrl);
        assertTrue(ShadowLog.getLogsForTag("AndroidUserAuthLog").stream().anyMatch(l -> l.msg.equals("url is empty")));
        // With no URL, neither the client nor its auth listener is created.
        assertNull(HttpClient.SingletonHolder.INSTANCE.client);
        assertNull(HttpClient.SingletonHolder.INSTANCE.authListener);
    }

    @Test
    public void withAUrlAndKeyStartBuildsTheAuthClientThatSendsTheAppsHeaders() throws Exception {
        AuthSetup setup = new AuthSetup();
        // before and after are called by hand because this class does not use AuthSetup as a rule;
        // after sits in finally so it runs even when an assertion fails.
        setup.before();
        try {
            AppAuth auth = setup.auth;
            assertEquals(setup.server.url("/user"), auth.apiUrl);
            assertEquals("app-key", auth.getAppKey());
            assertSame(auth, setup.http.authListener.auth);
            OkHttpClient client = setup.http.client;

            AtomicReference<Request> sent = new AtomicReference<>();
            // A network interceptor on a copy of the client captures the request as it goes out to
            // the network, so the headers added by the client's own interceptors are visible.
            OkHttpClient watched = client.newBuilder().addNetworkInterceptor(chain -> {
                sent.set(chain.request());
                return chain.proceed(chain.request());
            }).build();
            try (Response response = watched.newCall(new Request.Builder().url(auth.apiUrl).build()).execute()) {
                // The server answers this plain GET with 403; only the headers sent matter here.
                assertEquals(403, response.code());
            }
            Request request = sent.get();
            assertEquals("com.seltevan.planner", request.header("X-Bundle-ID"));
            assertEquals("1.0.9", request.header("X-App-Version"));
            assertEquals("application/json", request.header("Content-Type"));
            // The client sets Accept-Encoding to gzip, deflate, br rather than leaving OkHttp's
            // default.
            assertEquals("gzip, deflate, br", request.header("Accept-Encoding"));
            assertEquals(AppInfoProvider.Holder.INSTANCE.getDeviceUserAgent(), request.header("User-Agent"));
        } finally {
            setup.after();
        }
    }

    @Test
    public void withAUrlAndKeyStartRegistersTheDeviceWithTheReferrersAnswer() throws Exception {
        AuthSetup setup = new AuthSetup();
        setup.before();
        try {
            // Robolectric has no Play Store app, so the referrer client answers
            // FEATURE_NOT_SUPPORTED, and startup sends that message as install_referrer.
            assertEquals("FEATURE_NOT_SUPPORTED : API not available on the current Play Store app.",
                    setup.startDevice.get("install_referrer").getAsString());
        } finally {
            setup.after();
        }
    }
}
