/*
 * Checks how HttpClient.resend handles an expired access token against AuthServer. Each test first
 * registers the device with a token that is already expired. Two expired requests wait together in
 * pending while a single PATCH /user refresh runs, and both are then resent. A refresh that keeps
 * failing ends with retryCount 3 and no answer to the request's callback. Other error answers
 * reach the callback directly.
 */
package app.auth3;

import static app.auth3.AuthSetup.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.auth2.AuthRequestBuilder;
import app.auth2.EncryptedPrefs;
import app.callback.Callback;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    @Rule
    public final AuthSetup setup = new AuthSetup();

    /** Records a request's answers. */
    static final class Answers implements Callback<String> {
        final List<String> successes = new CopyOnWriteArrayList<>();
        final List<String> failures = new CopyOnWriteArrayList<>();

        @Override
        public void onSuccess(String response) {
            successes.add(response);
        }

        @Override
        public void onFailure(String error) {
            failures.add(error);
        }
    }

    /** Registers this device; its access token is already expired. */
    @Before
    public void registerWithAnExpiredToken() throws Exception {
        setup.server.tokenSeconds = -60;
        AuthSetup.Recorder done = new AuthSetup.Recorder();
        // The wait on the Recorder's first success shows the registration, and so the saved
        // register data, is complete before any test runs.
        setup.auth.authenticate("", "com.seltevan.planner", setup.auth.appKey, done);
        await(() -> !done.successes.isEmpty(), true);
        // Restoring 3600 after registration means only the registration's token is expired, and
        // the token issued by the refresh is valid.
        setup.server.tokenSeconds = 3600;
    }

    private HttpRequest get(String path, Answers answers) {
        // Builds a GET to the server path whose answers go to the given Answers.
        return new HttpRequest(answers, "GET", setup.server.url(path), null, null);
    }

    @Test
    public void expiredRequestsWaitForOneRefreshAndAreSentAgain() throws Exception {
        Answers first = new Answers();
        Answers second = new Answers();
        setup.http.resend(get("/user", first));
        setup.http.resend(get("/user", second));
        // The refresh ends on the main looper, so both wait in the queue until it runs.
        await(() -> setup.http.pending.size() == 2, false);

        // Idling now lets the refresh finish. Each request is sent twice, once rejected and once
        // after the single PATCH, which gives 4 GETs and 1 PATCH.
        await(() -> first.successes.size() == 1 && second.successes.size() == 1, true);
        assertEquals(1, setup.count("PATCH /user"));
        assertEquals(4, setup.count("GET /user"));
        assertTrue(setup.http.pending.isEmpty());
        String userId = AuthRequestBuilder.getUserId(setup.auth.context);
        // The answer's data.user_id equals the stored user id, showing the resend was answered for
        // this registered device.
        assertEquals(userId, new JSONObject(first.successes.get(0)).getJSONObject("data").getString("user_id"));
        assertTrue(first.failures.isEmpty() && second.failures.isEmpty());
    }

    @Test
    public void aFailingRefreshResendsARequestAtMostThreeTimes() throws Exception {
        // Saving "revoked" as the refresh token makes every refresh attempt fail at the server.
        JSONObject data = AuthRequestBuilder.getRegisterData(setup.auth.context);
        data.put("refresh_token", "revoked");
        EncryptedPrefs.saveEncrypted(setup.auth.context, "register_data", data.toString());
        Answers answers = new Answers();
        HttpRequest request = get("/user", answers);

        setup.http.resend(request);
        // Waiting also for an empty pending queue and no running calls makes the counts below
        // final.
        await(() -> request.retryCount == 3 && setup.http.pending.isEmpty()
                && setup.http.client.dispatcher().runningCallsCount() == 0, true);
        // 4 GETs are the first send plus three resends. Once retries are used up, the callback
        // gets neither a success nor a failure.
        assertEquals(4, setup.count("GET /user"));
        assertTrue(answers.successes.isEmpty() && answers.failures.isEmpty());
    }

    @Test
    public void otherAnswersGoStraightToTheRequestsCallback() throws Exception {
        JSONObject data = AuthRequestBuilder.getRegisterData(setup.auth.context);
        // With a malformed access token the server answers TokenInvalid. As the zero PATCH count
        // shows, that answer is not treated as expiry.
        data.put("access_token", "forged.token.value");
        EncryptedPrefs.saveEncrypted(setup.auth.context, "register_data", data.toString());
        Answers forbidden = new Answers();
        Answers missing = new Answers();

        setup.http.resend(get("/user", forbidden));
        // An unknown path gets NotFound, which also goes straight to the callback.
        setup.http.resend(get("/elsewhere", missing));
        await(() -> forbidden.failures.size() + missing.failures.size() == 2, true);

        assertEquals("{\"message\":\"TokenInvalid\"}", forbidden.failures.get(0));
        assertEquals("{\"message\":\"NotFound\"}", missing.failures.get(0));
        assertEquals(0, setup.count("PATCH /user"));
        assertTrue(setup.http.pending.isEmpty());
    }
}
