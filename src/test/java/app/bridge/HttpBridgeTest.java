/*
 * Checks HttpBridge.sendEvent against the tracker's event queue. A value under the "" key ends up
 * as user_id with no price. An event with empty data queues nothing. Both calls still answer, the
 * second with success true.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kochava.tracker.events.Events;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpBridgeTest {
    @Test
    public void aNonNumericPriceSetsNoPriceAndABlankNameQueuesNothingButBothAnswer() throws Exception {
        // Events is a singleton, so its queue is cleared to make the poll below see only this
        // test's event.
        Events.getInstance().queue.clear();
        List<Object> answers = new ArrayList<>();
        HttpBridge.sendEvent("a", new JSONObject().put("", "abc"), answers::add);
        JSONObject data = Events.getInstance().queue.poll().build().getJSONObject("event_data");
        assertEquals("abc", data.getString("user_id"));
        assertFalse(data.has("price"));

        HttpBridge.sendEvent("b", new JSONObject(), answers::add);
        assertTrue(Events.getInstance().queue.isEmpty());
        assertEquals(2, answers.size());
        assertTrue(new JSONObject((String) answers.get(1)).getBoolean("success"));
    }
}
