package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.u3c5b;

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
        u3c5b.setupResponseCode = 3;
    }

    @After
    public void tearDown() {
        u3c5b.setupResponseCode = 0;
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void failedSetupRetriesAfter2And4And8SecondsThenReportsFailure() {
        manager.connect(RuntimeEnvironment.getApplication(), callback);
        advance(0);
        long[] delays = {2000, 4000, 8000};
        for (int i = 0; i < delays.length; i++) {
            assertEquals(i + 1, manager.getRetryCount());
            advance(delays[i] - 1);
            assertEquals(i + 1, manager.getRetryCount());
            advance(1);
        }
        assertEquals(4, manager.getRetryCount());
        assertEquals(List.of("failure"), calls);
        advance(60_000);
        assertEquals(List.of("failure"), calls);
    }

    @Test
    public void successAfterAFailureResetsTheCountAndAReadyClientIsKept() {
        manager.connect(RuntimeEnvironment.getApplication(), callback);
        advance(0);
        assertEquals(1, manager.getRetryCount());
        u3c5b.setupResponseCode = 0;
        advance(2000);
        assertEquals(0, manager.getRetryCount());
        assertEquals(List.of("success"), calls);
        assertTrue(manager.isReady());

        u3c5b client = manager.getBillingClient();
        manager.connect(RuntimeEnvironment.getApplication(), callback);
        assertEquals(List.of("success", "success"), calls);
        assertSame(client, manager.getBillingClient());
    }
}
