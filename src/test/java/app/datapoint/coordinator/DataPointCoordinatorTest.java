/*
 * Checks DataPointCoordinator's filter lists. isSourceAllowed rejects sources that are blocked or
 * disabled. isKeyAllowed rejects denied keys. isKeyNotExcluded rejects excluded keys.
 * isKeyAllowedForSource combines blocked and removed keys with the request's source.
 * collectDataPoints strips keys from a post in place according to the source and its boolean
 * argument.
 */
package app.datapoint.coordinator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.network.Endpoint;
import app.network.HttpMethod;
import app.network.RequestConfig;
import json.JsonObjectImpl;

@RunWith(RobolectricTestRunner.class)
public class DataPointCoordinatorTest {

    @Test
    public void answersFromItsBlockedDeniedExcludedAndDisabledLists() {
        final DataPointCoordinator coordinator = new DataPointCoordinator();
        coordinator.setBlockedKeys(new ArrayList<>(Arrays.asList("imei")));
        coordinator.setRemovedKeys(new ArrayList<>(Arrays.asList("ip")));
        coordinator.setDeniedKeys(new ArrayList<>(Arrays.asList("email")));
        coordinator.setExcludedKeys(new ArrayList<>(Arrays.asList("fb")));
        coordinator.setBlockedSources(new ArrayList<>(Arrays.asList(Endpoint.Update)));
        coordinator.setDisabledSources(new ArrayList<>(Arrays.asList(Endpoint.SessionEnd)));

        assertFalse(coordinator.isSourceAllowed(Endpoint.Update));
        assertFalse(coordinator.isSourceAllowed(Endpoint.SessionEnd));
        assertTrue(coordinator.isSourceAllowed(Endpoint.Install));
        assertFalse(coordinator.isKeyAllowed("email"));
        // "imei" is blocked yet allowed here, so isKeyAllowed answers from the denied list and not
        // the blocked one.
        assertTrue(coordinator.isKeyAllowed("imei"));
        assertFalse(coordinator.isKeyNotExcluded("fb"));
        // blocked keys hold for every source; removed keys spare only the removal exempt one
        assertFalse(coordinator.isKeyAllowedForSource(Endpoint.RemovalExempt, "imei"));
        assertTrue(coordinator.isKeyAllowedForSource(Endpoint.RemovalExempt, "ip"));
        assertFalse(coordinator.isKeyAllowedForSource(Endpoint.Install, "ip"));
    }

    @Test
    public void collectionStripsKeysByRequestSource() {
        final DataPointCoordinator coordinator = new DataPointCoordinator();
        coordinator.setBlockedKeys(new ArrayList<>(Arrays.asList("imei")));
        coordinator.setRemovedKeys(new ArrayList<>(Arrays.asList("ip")));
        coordinator.setExcludedKeys(new ArrayList<>(Arrays.asList("fb", "")));

        final JsonObjectImpl exempt = post();
        // The boolean argument is true here, and the lists are applied to the post.
        coordinator.collectDataPoints(RuntimeEnvironment.getApplication(), request(Endpoint.RemovalExempt), true, JsonObjectImpl.create(), exempt);
        assertNull(exempt.opt("imei"));
        assertEquals("1.2.3.4", exempt.opt("ip"));
        // identity_link still holds one entry after "fb" is excluded.
        assertEquals(1, exempt.getJsonObject("identity_link", false).length());

        final JsonObjectImpl install = post();
        coordinator.collectDataPoints(RuntimeEnvironment.getApplication(), request(Endpoint.Install), true, JsonObjectImpl.create(), install);
        // For Install, the removed key "ip" is stripped as well.
        assertNull(install.opt("ip"));
        // the identity link left empty is dropped
        assertNull(install.opt("identity_link"));

        final JsonObjectImpl partial = post();
        // With the boolean false, the blocked "imei" stays in the post as "1".
        coordinator.collectDataPoints(RuntimeEnvironment.getApplication(), request(Endpoint.Install), false, JsonObjectImpl.create(), partial);
        assertEquals("1", partial.opt("imei"));
    }

    /**
     * A fresh post is built for each call because collectDataPoints changes its argument in place.
     * Passing true to getJsonObject creates the nested identity_link.
     */
    private static JsonObjectImpl post() {
        final JsonObjectImpl post = JsonObjectImpl.create();
        post.putString("imei", "1");
        post.putString("ip", "1.2.3.4");
        post.getJsonObject("identity_link", true).put("fb", "abc");
        return post;
    }

    private static RequestConfig request(final Endpoint endpoint) {
        return RequestConfig.of(endpoint, HttpMethod.Post, 0, 0, 0, 0, false, 0);
    }
}
