/*
 * Checks BillingManager's setup retries, its client reuse, and its consume and query paths.
 * BillingClientImpl's static setupResponseCode decides whether setup succeeds, and the main looper
 * clock is moved by hand to time the retries. setUp clears the shared singleton's client and retry
 * count and makes setup fail. tearDown puts the code back to 0.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * One shared instance serves every test, hence the reset in setUp.
     */
    private final BillingManager manager = BillingManager.Holder.instance;
    private final List<String> calls = new ArrayList<>();
    private final SetupCallback callback = new SetupCallback() {
        @Override public void onSuccess() { calls.add("success"); }
        @Override public void onFailure() { calls.add("failure"); }
        @Override public void onDisconnected() { calls.add("disconnected"); }
    };

    @Before
    public void setUp() {
        manager.setBillingClient(null);
        manager.setRetryCount(0);
        // As the tests show, 3 makes setup fail and 0 makes it succeed.
        BillingClientImpl.setupResponseCode = 3;
    }

    @After
    public void tearDown() {
        BillingClientImpl.setupResponseCode = 0;
    }

    private static void advance(long millis) {
        // idleFor moves the looper clock forward and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void failedSetupRetriesAfter2And4And8SecondsThenReportsFailure() {
        manager.connect(RuntimeEnvironment.getApplication(), callback);
        // Runs the first setup attempt. Its failure sets the retry count to 1.
        advance(0);
        long[] delays = {2000, 4000, 8000};
        // Each round checks that nothing happens 1 ms before the delay, then steps the last
        // millisecond. The delays double: 2000, 4000, then 8000 ms.
        for (int i = 0; i < delays.length; i++) {
            assertEquals(i + 1, manager.getRetryCount());
            advance(delays[i] - 1);
            assertEquals(i + 1, manager.getRetryCount());
            advance(1);
        }
        // After the third retry fails, the count is 4 and failure is reported exactly once.
        assertEquals(4, manager.getRetryCount());
        assertEquals(List.of("failure"), calls);
        // A minute later nothing more has been reported, so no further attempt was scheduled.
        advance(60_000);
        assertEquals(List.of("failure"), calls);
    }

    @Test
    public void successAfterAFailureResetsTheCountAndAReadyClientIsKept() {
        manager.connect(RuntimeEnvironment.getApplication(), callback);
        advance(0);
        assertEquals(1, manager.getRetryCount());
        BillingClientImpl.setupResponseCode = 0;
        // Setup succeeds at the 2000 ms retry, which resets the count to 0.
        advance(2000);
        assertEquals(0, manager.getRetryCount());
        assertEquals(List.of("success"), calls);
        assertTrue(manager.isReady());

        BillingClientImpl client = manager.getBillingClient();
        // connect on a ready client reports success at once and keeps the same client.
        manager.connect(RuntimeEnvironment.getApplication(), callback);
        assertEquals(List.of("success", "success"), calls);
        assertSame(client, manager.getBillingClient());
    }

    @Test
    public void consumingNeedsAClientAndWhileDisconnectedAnswersAtOnceWithTheTokenAndQueriesNothing() throws Exception {
        Purchase bought = new Purchase(new JSONObject().put("purchaseToken", "p1"));
        // With no client at all, consuming throws.
        assertThrows(RuntimeException.class, () -> manager.consumePurchase(bought, (result, token) -> calls.add(token)));

        manager.connect(RuntimeEnvironment.getApplication(), callback);
        advance(0);
        // Setup failed, so the client is disconnected. Each consume answers at once with code -1
        // and the purchase's token.
        manager.consumePurchase(bought, (result, token) -> calls.add(result.getResponseCode() + " " + token));
        // This purchase has both fields, and the answer reports "t2", so "token" wins over
        // "purchaseToken".
        manager.consumePurchase(new Purchase(new JSONObject().put("token", "t2").put("purchaseToken", "p2")),
                (result, token) -> calls.add(result.getResponseCode() + " " + token));
        manager.queryProducts(List.of("to.do.list.tikpost.too.2000coins"), (result, products) -> calls.add("query"));
        advance(0);
        // The query added nothing, so no query ran while disconnected.
        assertEquals(List.of("-1 p1", "-1 t2"), calls);
    }

    @Test
    public void emptyProductIdsAreRejectedOnBothQueryPaths() {
        BillingClientImpl.setupResponseCode = 0;
        manager.connect(RuntimeEnvironment.getApplication(), callback);
        advance(0);
        assertEquals("Product list cannot be empty.", assertThrows(IllegalArgumentException.class,
                () -> manager.queryProducts(List.of(), (result, products) -> { })).getMessage());
        // With product details unsupported, the query takes the SKU path and its own empty-id
        // check.
        manager.getBillingClient().productDetailsSupported = false;
        assertEquals("SKU must be set.", assertThrows(IllegalArgumentException.class,
                () -> manager.queryProducts(List.of(""), (result, products) -> { })).getMessage());
    }
}
