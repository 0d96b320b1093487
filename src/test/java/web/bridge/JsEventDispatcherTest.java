/*
 * Checks how WebActivity's nativeCallJsHandler delivers events to the page. Recorder takes the
 * place of the activity's bridge view and stores each callPageHandler call as handler name and
 * data instead of running script, and events() pulls the payloads back out. A call on the main
 * thread arrives at once, while one from another thread arrives only after the main looper runs.
 * callJs sends a map's entries as the event's members.
 */
package web.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.web.base.ui.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import wendu.webviewjavascriptbridge.WVJBWebView;

@RunWith(RobolectricTestRunner.class)
public class JsEventDispatcherTest {
    /** A bridge view that records each message sent to the page instead of running it. */
    public static final class Recorder extends WVJBWebView {
        public final List<String> messages = new ArrayList<>();

        public Recorder(Context context) {
            super(context);
        }

        @Override
        public void callPageHandler(Object data, String handlerName, WVJBResponseCallback callback) {
            messages.add(handlerName + " " + data);
        }

        /** The event data of the messages (every message key is a hidden "", so data is all that stays). */
        public List<String> events() throws JSONException {
            List<String> events = new ArrayList<>();
            for (String message : messages) {
                // Cuts off the handler name and the space callPageHandler put after it, and parses
                // the rest as the data's JSON.
                events.add(new JSONObject(message.substring(message.indexOf(' ') + 1)).get("").toString());
            }
            return events;
        }
    }

    private WebActivity activity;
    private Recorder page;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra(WebActivity.EXTRA_URL, "https://page.test/");
        // setup() takes the activity through create, start and resume before its view is swapped.
        activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        page = new Recorder(activity);
        // Assigning webView after setup points the handler's output at the recorder, and
        // setContentView makes it the shown view.
        activity.webView = page;
        activity.setContentView(page);
    }

    @Test
    public void eventsReachThePageAtOnceOnTheMainThreadAndThroughSendMessageTaskFromAnother() throws Exception {
        activity.nativeCallJsHandler.sendEvent("ev", new JSONObject().put("n", 1));
        assertEquals(List.of("{\"n\":1}"), page.events());

        Thread other = new Thread(() -> activity.nativeCallJsHandler.didReward());
        other.start();
        other.join();
        // Still one message: the call from the other thread was posted to the main looper, which
        // Robolectric runs only when told to idle.
        assertEquals(1, page.messages.size());
        shadowOf(Looper.getMainLooper()).idle();
        // didReward sends no values, so its event data is an empty object.
        assertEquals(List.of("{\"n\":1}", "{}"), page.events());
    }

    @Test
    public void callJsSendsTheMapAsTheEventData() throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        map.put("coins", 7);
        map.put("name", "x");
        activity.nativeCallJsHandler.callJs("ev", map);
        // HashMap order is unspecified, so the members are checked one by one instead of comparing
        // whole JSON strings.
        JSONObject data = new JSONObject(page.events().get(0));
        assertEquals(7, data.getInt("coins"));
        assertEquals("x", data.getString("name"));
    }
}
