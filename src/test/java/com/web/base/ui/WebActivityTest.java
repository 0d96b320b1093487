/*
 * Exercises WebActivity's JavaScript bridge end to end under Robolectric. send pushes a message
 * into the WVJBWebView channel the way the page would, the handlers run on the main looper, and
 * answer recovers the reply from the last JavaScript the bridge evaluated. Tests that need
 * outbound HTTP start a loopback HttpServer that records each request and replies with JSON and a
 * cookie. Events sent to the page are captured by swapping a Recorder in as activity.webView.
 * tearDown stops the server and clears the held HTTP client, billing client and purchase listener,
 * so one test's state does not reach the next.
 */
package com.web.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClientImpl;
import com.applovin.sdk.AppLovinSdk;
import com.kochava.tracker.events.Events;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.auth.AuthManager;
import app.auth2.EncryptedPrefs;
import app.auth3.AuthSetup;
import app.billing.BillingManager;
import app.splash.AppInfoProvider;
import http.HttpClientManager;
import web.bridge.BridgeMethod;
import web.bridge.JsEventDispatcherTest.Recorder;
import web.bridge.NativeApiHandler;
import wendu.webviewjavascriptbridge.WVJBWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private WebActivity activity;
    private WVJBWebView bridge;
    private HttpServer server;
    /** "METHOD body" of each request the local server got. */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra(WebActivity.EXTRA_URL, "https://page.test/");
        activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        bridge = activity.webView;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        HttpClientManager.Holder.INSTANCE.client = null;
        BillingManager.Holder.instance.setBillingClient(null);
        BillingManager.Holder.instance.setPurchaseListener(null);
    }

    /** The page calls name with {"title", "extras" or "settings": {"": value}} (the page's keys are hidden ""). */
    private void send(String name, String where, String value) throws Exception {
        // The title is the handler name plus "!", which call uses to tell that an answer belongs
        // to this request.
        JSONObject data = new JSONObject().put("title", name + "!").put(where, new JSONObject().put("", value));
        ((WVJBWebView.Channel) shadowOf(bridge).getJavascriptInterface(WVJBWebView.INTERFACE))
                .send(new JSONObject().put("handlerName", name).put("data", data).put("callbackId", "cb").toString());
        // Idling the main looper lets the handler and any work it posts run before the test reads
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's last answer, or null when its last message is none. */
    private JSONObject answer() throws Exception {
        String js = shadowOf(bridge).getLastEvaluatedJavascript();
        // Only dispatch calls carry bridge messages; anything else, or nothing evaluated yet,
        // gives null.
        if (js == null || !js.startsWith("WebViewJavascriptBridge._dispatch(")) {
            return null;
        }
        // The argument between the first '(' and the last ')' is a quoted JavaScript string, so
        // JSONTokener reads it as a string value, which is then parsed as the message object.
        JSONObject message = new JSONObject((String) new JSONTokener(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).nextValue());
        // Messages with a responseId answer a call; those without are events from the native side,
        // and they also give null.
        return message.has("responseId") ? new JSONObject(message.getString("responseData")) : null;
    }

    private JSONObject call(String name, String value) throws Exception {
        send(name, "extras", value);
        JSONObject answer = answer();
        // A matching title proves the reply came from this handler and not from an earlier call.
        assertEquals(name + "!", answer.getString("title"));
        return answer;
    }

    private String startServer() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back from getAddress
        // when the URL is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Each request is stored as its method, a space and its UTF-8 body.
            requests.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"ok\":1}".getBytes(StandardCharsets.UTF_8);
            // Every reply sets a cookie, so the raw-request test can see the response pass through
            // the cookie jar.
            exchange.getResponseHeaders().add("Set-Cookie", "sid=s1; Max-Age=3600; Path=/");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/c";
    }

    @Test
    public void pageLoadsGetsTheForegroundEventOnceReadyAndTheCoreVersionAndTheMethodList() throws Exception {
        assertEquals("https://page.test/", shadowOf(bridge).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the foreground event waits for the page side", shadowOf(bridge).getLastEvaluatedJavascript());
        // Finishing the page is what releases the waiting foreground event, and it becomes the
        // first dispatched message.
        shadowOf(bridge).getWebViewClient().onPageFinished(bridge, "https://page.test/");
        assertTrue(shadowOf(bridge).getLastEvaluatedJavascript().startsWith("WebViewJavascriptBridge._dispatch("));
        JSONObject version = call("taf", null);
        assertTrue(version.getBoolean("success"));
        assertEquals("1.0.0", version.getJSONObject("data").getString(""));

        Set<String> names = new HashSet<>();
        // getMethods returns only public methods, so the set holds the names on annotated public
        // handlers of NativeApiHandler.
        for (Method method : NativeApiHandler.class.getMethods()) {
            if (method.isAnnotationPresent(BridgeMethod.class)) {
                names.add(method.getAnnotation(BridgeMethod.class).name());
            }
        }
        // The list goes to the page in its text form, as org.json writes a List.
        String codes = call("tag", null).getJSONObject("data").getString("");
        assertEquals(24, names.size());
        // Stripping the brackets and splitting on comma-space turns the list text back into names,
        // which must match the annotated set exactly.
        assertEquals(names, new HashSet<>(Arrays.asList(codes.substring(1, codes.length() - 1).split(", "))));
    }

    @Test
    public void pageReadsTheUserIdAndSavesAStringAndAReadOfNoneIsAnswered() throws Exception {
        // The user id is stored encrypted under register_data in the auth context, where handler
        // tb reads it.
        EncryptedPrefs.saveEncrypted(AuthManager.SingletonHolder.INSTANCE.appAuth.context, "register_data", "{\"user_id\":\"u-42\"}");
        assertEquals("u-42", call("tb", null).getJSONObject("data").getString(""));
        // Reading a value that was never saved still gets an answer, with success false.
        assertFalse(call("tx", "unsaved").getBoolean("success"));

        assertTrue(call("tw", "{\"coins\":7}").getBoolean("success"));
    }

    @Test
    public void pageOpensAUrlAnEmailAndTheStorePage() throws Exception {
        assertTrue(call("tz", "https://example.com/offer").getBoolean("success"));
        // Each handler starts an activity, and getNextStartedActivity takes those intents off in
        // order.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/offer", view.getDataString());

        assertTrue(call("tac", "help@example.com").getBoolean("success"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("help@example.com", mail.getData().getSchemeSpecificPart());
        // The address is also put in as the subject extra.
        assertEquals("help@example.com", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Uses send without call because only the started intent is checked here; its data is the
        // package name.
        send("taa", "extras", null);
        assertEquals(activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void iapEndsUnpaidAndAReportedPurchaseReachesThePageWithItsPrice() throws Exception {
        // The Recorder stands in as the web view, so native events to the page are captured as
        // messages.
        Recorder page = new Recorder(activity);
        activity.webView = page;
        String coins = "to.do.list.tikpost.too.2000coins";
        send("ti", "extras", coins);
        // The first event is the empty object, sent when the purchase flow ends without payment.
        AuthSetup.await(() -> page.messages.size() == 1, true);
        assertEquals(List.of("{}"), page.events());

        ((BillingClientImpl) BillingManager.Holder.instance.getBillingClient()).reportPurchase(coins);
        // Reporting a purchase on the billing client sends a second event to the page, carrying
        // the product's price.
        AuthSetup.await(() -> page.messages.size() == 2, true);
        assertEquals("{\"\":\"$1.99\"}", page.events().get(1));
    }

    @Test
    public void adsStartAfter100MsAndTheRewardedVideoRelaysToThePage() throws Exception {
        EncryptedPrefs.saveEncrypted(activity, "register_data", "{\"user_id\":\"u-7\"}");
        // tl stores the key as pending and schedules the ad start.
        assertTrue(call("tl", "web-sdk-key").getBoolean("success"));
        assertEquals("web-sdk-key", AppInfoProvider.Holder.INSTANCE.pendingAppKey);
        // At 99 ms the ad object is still null; one more millisecond reaches the 100 ms delay and
        // creates it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertNull(activity.adsHelper.appLovinAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // The SDK instance for that key was set up with the mediation provider and the user id
        // saved above.
        AppLovinSdk sdk = AppLovinSdk.getInstance("web-sdk-key", null, activity);
        assertEquals("max", sdk.getMediationProvider());
        assertEquals("u-7", sdk.getUserIdentifier());

        Recorder page = new Recorder(activity);
        activity.webView = page;
        // fillForTest marks the rewarded ad as loaded, so showRewardVideo plays it at once.
        activity.adsHelper.appLovinAd.rewardedAd.fillForTest();
        activity.showRewardVideo();
        shadowOf(Looper.getMainLooper()).idle();
        // ready, rewarded, closed (the ready and closed statuses are both hidden "")
        assertEquals(List.of("{\"\":\"\"}", "{}", "{\"\":\"\"}"), page.events());
        // Showing used up the loaded ad, so it is no longer ready.
        assertFalse(activity.adsHelper.appLovinAd.rewardedAd.isReady());
    }

    @Test
    public void pageEventGoesToTheTrackerQueue() throws Exception {
        // Clearing the queue first makes poll return the event that this call adds.
        Events.getInstance().queue.clear();
        assertTrue(call("tv", "5").getBoolean("success"));
        JSONObject event = Events.getInstance().queue.poll().build();
        assertEquals("5", event.getString("event_name"));
        JSONObject data = event.getJSONObject("event_data");
        for (String key : new String[]{"content_type", "user_id", "name", "ad_type", "description", "currency", "content_id", "placement", "user_name"}) {
            // Every one of these fields is filled with the value sent.
            assertEquals(key, "5", data.getString(key));
        }
        // The price field holds the same value as a number, 5.0.
        assertEquals(5.0, data.getDouble("price"), 0);
    }

    @Test
    public void networkRequestAnswersTheServersJsonThroughTheRegistrationClient() throws Exception {
        // before and after bracket the test, so the registration client exists during it and is
        // torn down even on failure.
        AuthSetup auth = new AuthSetup();
        auth.before();
        try {
            String url = startServer();
            send("td", "extras", url);
            // Waits first for the server to log the request, then for the reply to reach the page.
            AuthSetup.await(() -> requests.size() == 1, true);
            AuthSetup.await(() -> {
                try {
                    return answer() != null;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }, true);
            // Method, URL and body all come under the hidden key.
            assertEquals(url + " " + url, requests.get(0));
            JSONObject answer = answer();
            assertTrue(answer.getBoolean("success"));
            // The server's body comes back as the data object, with ok equal to 1.
            assertEquals(1, answer.getJSONObject("data").getInt("ok"));
        } finally {
            auth.after();
        }
    }

    @Test
    public void rawRequestGoesOutWithTheCookieJarAndAFailingOneAnswersTheError() throws Exception {
        // Clearing the stored cookies first makes the wait below end only when this request's
        // cookie is saved.
        activity.getSharedPreferences("CookiePersistence", 0).edit().clear().commit();
        String url = startServer();
        send("tc", "settings", url);
        // The server sets a cookie on every reply, so a non-empty store shows the request went
        // through the cookie jar.
        AuthSetup.await(() -> !activity.getSharedPreferences("CookiePersistence", 0).getAll().isEmpty(), false);
        assertEquals(1, requests.size());
        assertTrue(requests.get(0).startsWith(url + " "));

        // An input that is not a URL fails before any request is made, and the answer carries the
        // error message.
        send("tc", "settings", "not a url");
        JSONObject error = answer();
        assertFalse(error.getBoolean("success"));
        // The message is also passed as the assertion text, so a mismatch shows it.
        assertTrue(error.getString("message"), error.getString("message").contains("scheme"));
    }
}
