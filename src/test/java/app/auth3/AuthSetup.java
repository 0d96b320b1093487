/*
 * Gives each auth test a running AuthServer and an App whose startup registration has finished and
 * then been erased. before() first starts the server and the App, then waits for the startup
 * registration and removes it from the server and from storage. Only after that does it wrap the
 * shared HttpClient in a recording interceptor. after() stops the server and puts the client
 * singletons back to null, false or empty so the next test starts from scratch. startApp routes
 * the two auth resource strings through a Resources override, await polls a condition, and count
 * tallies the recorded calls.
 */
package app.auth3;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;

import com.github.app.internal.AppAuth;
import com.google.gson.JsonObject;
import com.seltevan.planner.App;
import com.seltevan.planner.R;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.auth.AuthManager;
import app.auth2.AuthRequestBuilder;
import app.auth2.EncryptedPrefs;
import app.callback.AuthCallback;
import authserver.AuthServer;
import com.kochava.tracker.Tracker;

/**
 * Starts the auth stand-in and App with its URL and a key (as the hidden auth strings would give
 * them), records each call the client makes, and resets the client's singletons afterwards.
 */
public final class AuthSetup extends ExternalResource {
    public AuthServer server;
    public AppAuth auth;
    /** What the server stored for the registration App started. */
    public JsonObject startDevice;
    /**
     * This is the shared singleton, so anything a test sets on it outlives the test; that is why
     * after() resets its fields one by one.
     */
    public final HttpClient http = HttpClient.SingletonHolder.INSTANCE;
    /** "METHOD /path" of every call, retries included. */
    public final List<String> calls = new CopyOnWriteArrayList<>();

    @Override
    public void before() throws Exception {
        server = new AuthServer();
        // In startApp's Resources override, the URL answers R.string.auth2 and "app-key" answers
        // R.string.auth.
        startApp(server.url("/user"), "app-key");
        auth = AuthManager.SingletonHolder.INSTANCE.appAuth;
        // App registers the device as it starts: that registration is kept in startDevice and
        // then forgotten, so each test begins unregistered.
        await(() -> !auth.inProgress && !AuthRequestBuilder.getUserId(auth.context).isEmpty(), true);
        startDevice = server.devices.remove(AuthRequestBuilder.getUserId(auth.context));
        // The saved prefs and the in-memory field are both cleared, so neither copy carries the
        // startup registration into the test.
        EncryptedPrefs.saveEncrypted(auth.context, "register_data", "");
        auth.registerData = null;
        // The client is rebuilt with the interceptor only after the startup registration, so calls
        // never holds that registration. proceed passes each request on unchanged.
        http.client = http.client.newBuilder().addInterceptor(chain -> {
            calls.add(chain.request().method() + " " + chain.request().url().encodedPath());
            return chain.proceed(chain.request());
        }).build();
    }

    @Override
    public void after() {
        // Resetting these fields to null, false or empty keeps one test's client, listener, queue
        // or refresh flag from leaking into the next test.
        server.stop();
        AuthManager.SingletonHolder.INSTANCE.appAuth = null;
        http.client = null;
        http.authListener = null;
        http.pending.clear();
        http.refreshDone = false;
        Tracker.getInstance().controller = null;
    }

    /** Records what a registration tells its caller. */
    public static final class Recorder implements AuthCallback {
        public final List<String> successes = new CopyOnWriteArrayList<>();
        public final List<String> registrations = new CopyOnWriteArrayList<>();

        @Override
        public void onSuccess(String response, boolean isRedirect) {
            successes.add(response);
        }

        @Override
        public void startRegistration(String message) {
            registrations.add(message);
        }
    }

    /** Runs App.onCreate on a context whose auth strings are url and key. */
    public static App startApp(String url, String key) throws Exception {
        // The real assets, display metrics and configuration are reused, so every id except the
        // two auth strings resolves as it normally would.
        Application real = RuntimeEnvironment.getApplication();
        Resources base = real.getResources();
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                // For example, getString(R.string.auth2) returns url, getString(R.string.auth)
                // returns key, and any other id falls through to the real resources.
                return id == R.string.auth2 ? url : id == R.string.auth ? key : super.getString(id);
            }
        };
        App app = new App();
        // attachBaseContext is protected, so it is reached by reflection with setAccessible. It
        // must run before onCreate so that App reads its resources through the wrapper.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        // The wrapper delegates everything to the real base context except getResources.
        attach.invoke(app, new ContextWrapper(real.getBaseContext()) {
            @Override
            public Resources getResources() {
                return resources;
            }
        });
        app.onCreate();
        return app;
    }

    /** Waits until done holds, running the main looper's posted work when idle is true. */
    public static void await(BooleanSupplier done, boolean idle) throws InterruptedException {
        // 1000 rounds with a 10 ms sleep each give about 10 seconds, plus the time spent idling
        // and checking, before the test fails.
        for (int i = 0; i < 1000; i++) {
            if (idle) {
                // idle() runs every task posted to the main looper that is due now. With idle
                // false, that work stays queued, so a test can observe state before the main
                // looper runs.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The condition is checked after idling, so a state reached by posted work counts in
            // the same round.
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /**
     * Matches whole entries only, for example "GET /user". Query strings never appear because the
     * interceptor records encodedPath.
     */
    public long count(String call) {
        return calls.stream().filter(call::equals).count();
    }
}
