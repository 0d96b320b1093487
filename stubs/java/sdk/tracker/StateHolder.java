// Stand-in for the tracker SDK's shared state: what the app sets before or while the tracker runs
// (custom identity, identity links, deeplink, ad tracking, privacy flags, consent). A changed ad
// tracking choice or consent answer is told to its listeners.
package sdk.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.ValueConverter;
import consent.ConsentState;
import sdk.privacy.PreferenceKey;
import sdk.registry.Registry;

public final class StateHolder implements StateHolderApi {

    @NonNull public final Registry custom = new Registry();
    @NonNull public final Registry identity = new Registry();
    @NonNull public final Registry deeplink = new Registry();
    @NonNull public final List<AdTrackingListener> adTrackingListeners = Collections.synchronizedList(new ArrayList<>());
    @NonNull public final List<Object> pushListeners = Collections.synchronizedList(new ArrayList<>());
    @NonNull public final List<Object> consentListeners = Collections.synchronizedList(new ArrayList<>());
    @NonNull public final List<ConsentListener> consentCallbacks = Collections.synchronizedList(new ArrayList<>());
    @NonNull public final Set<PreferenceKey> prefKeys = new HashSet<>();
    @NonNull public final Map<String, Boolean> prefValues = new HashMap<>();
    @Nullable public Boolean adTracking;
    @NonNull public ConsentState consent = ConsentState.NOT_ANSWERED;
    public boolean tracking;

    @NonNull public Registry custom() { return custom; }
    @NonNull public Registry identity() { return identity; }
    @NonNull public Registry deeplink() { return deeplink; }
    @NonNull public synchronized Set<PreferenceKey> prefKeys() { return prefKeys; }
    @NonNull public synchronized Map<String, Boolean> prefValues() { return prefValues; }
    public synchronized boolean isAdTracking() { return adTracking != null; }
    public synchronized boolean adTrackingValue() { return adTracking != null && adTracking; }
    @NonNull public synchronized ConsentState getConsent() { return consent; }
    public synchronized void setTracking(final boolean tracking) { this.tracking = tracking; }

    /**
     * Listeners hear of a value that replaces another one.
     */
    public void setAdTracking(final boolean limited) {
        final Boolean previous;
        synchronized (this) {
            previous = adTracking;
            adTracking = limited;
        }
        if (previous != null && previous != limited) {
            final List<AdTrackingListener> current = ValueConverter.copyList(adTrackingListeners);
            for (final AdTrackingListener listener : current) {
                listener.setLimitAdTracking(limited);
            }
        }
    }

    public void setConsent(@NonNull final ConsentState state) {
        final ConsentState previous;
        synchronized (this) {
            previous = consent;
            consent = state;
        }
        if (previous != state) {
            final List<ConsentListener> current = ValueConverter.copyList(consentCallbacks);
            for (final ConsentListener listener : current) {
                listener.onPermissionResult(state);
            }
        }
    }
}
