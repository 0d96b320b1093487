package app.datapoint.coordinator;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.Endpoint;
import app.network.Request;
import app.network.RequestConfig;

import com.kochava.tracker.datapointnetwork.internal.DataPointCollectionNetwork;

import java.util.ArrayList;
import java.util.List;

import json.JsonObjectApi;

/**
 * This class is responsible for performing collection.
 */
@AnyThread
public final class DataPointCoordinator
        implements DataPointCollector
{
    public boolean firstLaunch = false;

    /**
     * The datapoints collected this launch.
     */
    @NonNull
    public ArrayList collectedPoints = new ArrayList<>();

    /**
     * The keys which are unable to be collected.
     * This should be considered a runtime denylist and may update.
     */
    @NonNull
    public List<String> blockedKeys = new ArrayList<>();

    /**
     * The data point sources which are unable to be collected.
     * This should be considered a runtime denylist and may update.
     */
    @NonNull
    public List<Endpoint> blockedSources = new ArrayList<>();

    /**
     * The keys which are not desired for collection.
     */
    @NonNull
    public List<String> deniedKeys = new ArrayList<>();

    /**
     * The keys which are undesired for collection.
     */
    @NonNull
    public List<String> excludedKeys = new ArrayList<>();

    /**
     * The keys which are removed from requests of every source except the removal exempt one.
     */
    @NonNull
    public List<String> removedKeys = new ArrayList<>();

    /**
     * Any sources which are disabled.
     */
    @NonNull
    public List<Endpoint> disabledSources = new ArrayList<>();

    @NonNull
    public final InstallCollector installCollector = new InstallCollector();

    @NonNull
    public final SessionCollector sessionCollector = new SessionCollector();

    @NonNull
    public final IdentityCollector identityCollector = new IdentityCollector();

    @Nullable
    public final NetworkCollectionModule networkCollectionModule;

    public DataPointCoordinator() {
        // Build the optional network data collection module
        NetworkCollectionModule networkCollectionModule;
        // Any Throwable is caught, so a missing class or a failing static initializer leaves the
        // module null instead of failing construction.
        try {
            // Reading a static field initializes the class
            int i = DataPointCollectionNetwork.ਜ;
            Object instance = DataPointCollectionNetwork.class.newInstance();
            // A class that loads but does not implement NetworkCollectionModule is treated as a
            // build failure, so no cast error can surface later.
            if (!(instance instanceof NetworkCollectionModule)) {
                throw new Exception("DataPointCollection of invalid type");
            }
            networkCollectionModule = (NetworkCollectionModule) instance;
        } catch (final Throwable t) {
            NetworkCollectionModule.LOGGER.log("Unable to build data collection module " + "com.kochava.tracker.datapointnetwork.internal.DataPointCollectionNetwork");
            networkCollectionModule = null;
        }
        // Stays null for the life of this object when the build failed; collectDataPoints checks
        // for null before each use.
        this.networkCollectionModule = networkCollectionModule;
    }

    /**
     * Removes the keys from the two provided request objects.
     *
     * @param keys        The list of keys.
     * @param rootRequest The request.
     * @param postRequest The existing post body.
     */
    public static void removeKeys(
            @NonNull final List<String> keys,
            @NonNull final JsonObjectApi rootRequest,
            @NonNull final JsonObjectApi postRequest
    )
    {
        // Keys are removed only at the top level of each object; nested objects such as
        // identity_link are not searched.
        for (final String key : keys) {
            // Skip the empty values.
            if (key.isEmpty()) {
                continue;
            }

            // Remove it from whichever it may be inside of.
            postRequest.remove(key);
            rootRequest.remove(key);
        }
    }

    /**
     * Sets data keys which may not be added to the request.
     * It is a runtime configurable list and may change.
     */
    public synchronized void setBlockedKeys(@NonNull final ArrayList<String> newBlockedKeys) {
        // The caller's list is kept by reference rather than copied, so later changes to it are
        // seen here without synchronization.
        this.blockedKeys = newBlockedKeys;
    }

    /**
     * Sets data sources which may not be added to the request.
     * It is a runtime configurable list and may change.
     */
    public synchronized void setBlockedSources(@NonNull final ArrayList<Endpoint> newBlockedSources) {
        this.blockedSources = newBlockedSources;
    }

    /**
     * Sets data keys which are removed for every source except the removal exempt one.
     * It is a runtime configurable list and may change.
     */
    public synchronized void setRemovedKeys(@NonNull final ArrayList<String> newRemovedKeys) {
        this.removedKeys = newRemovedKeys;
    }

    public synchronized void setDisabledSources(@NonNull final ArrayList<Endpoint> newDisabledSources) {
        this.disabledSources = newDisabledSources;
    }

    /**
     * Sets any new data points which have completed their collection.
     */
    public synchronized void setCollectedPoints(@NonNull final ArrayList newCollectedPoints) {
        // Unlike the other setters, this stores a copy, so the caller's list can change afterwards
        // without affecting this one.
        this.collectedPoints = new ArrayList<>(newCollectedPoints);
    }

    /**
     * Sets whether this launch is the first launch.
     */
    public synchronized void setFirstLaunch(final boolean newFirstLaunch) {
        this.firstLaunch = newFirstLaunch;
    }

    public synchronized void setDeniedKeys(@NonNull final ArrayList<String> deniedKeys) {
        this.deniedKeys = deniedKeys;
    }

    public synchronized void setExcludedKeys(@NonNull final ArrayList<String> excludedKeys) {
        this.excludedKeys = excludedKeys;
    }

    @NonNull
    public synchronized SessionCollector getSessionCollector() {
        return sessionCollector;
    }

    /**
     * Checks if a given data source is allowed to be processed
     */
    public synchronized boolean isSourceAllowed(@NonNull final Endpoint collectionType) {
        // A source must be absent from both the blocked and the disabled lists to be allowed.
        return !blockedSources.contains(collectionType) && !disabledSources.contains(collectionType);
    }

    /**
     * Checks if a given data key is allowed to be processed for any source
     */
    public synchronized boolean isKeyAllowed(@NonNull final String key) {
        // deniedKeys is not passed to the collectors or used by collectDataPoints; it takes effect
        // only through this check.
        return !deniedKeys.contains(key);
    }

    /**
     * Checks if a given data key is allowed to be processed for a given source
     */
    public synchronized boolean isKeyAllowedForSource(
            @NonNull final Endpoint collectionType,
            @NonNull final String key
    )
    {
        // Blocked keys are rejected for every source, including RemovalExempt.
        if (this.blockedKeys.contains(key)) {
            return false;
        }

        // Arbitrary removal is relevant for all sources except the removal exempt one
        return collectionType == Endpoint.RemovalExempt || !this.removedKeys.contains(key);
    }

    /**
     * excludedKeys is also used in collectDataPoints as the identity link removal list for Install
     * requests.
     */
    public synchronized boolean isKeyNotExcluded(@NonNull final String key) {
        return !excludedKeys.contains(key);
    }

    @NonNull
    public synchronized InstallCollector getInstallCollector() {
        return this.installCollector;
    }

    /**
     * To be called on each data point collector so they can gather the points that they can.
     */
    public synchronized void collectDataPoints(
            @NonNull final Context context,
            @NonNull final Request dataPointRequest,
            final boolean requestIncludeAll,
            @NonNull final JsonObjectApi rootRequest,
            @NonNull final JsonObjectApi postRequest
    )
    {
        // All collectors write into the same rootRequest and postRequest, in the order install,
        // session, identity, then network.
        this.installCollector.retrieveDataPoints(context, dataPointRequest, requestIncludeAll, firstLaunch, collectedPoints, blockedKeys, removedKeys, excludedKeys, rootRequest, postRequest);
        this.sessionCollector.retrieveDataPoints(context, dataPointRequest, requestIncludeAll, firstLaunch, collectedPoints, blockedKeys, removedKeys, excludedKeys, rootRequest, postRequest);
        this.identityCollector.retrieveDataPoints(context, dataPointRequest, requestIncludeAll, firstLaunch, collectedPoints, blockedKeys, removedKeys, excludedKeys, rootRequest, postRequest);

        if (this.networkCollectionModule != null) {
            this.networkCollectionModule.retrieveDataPoints(context, dataPointRequest, requestIncludeAll, firstLaunch, collectedPoints, blockedKeys, removedKeys, excludedKeys, rootRequest, postRequest);
        }

        // Key removal below applies only when everything was requested. Past this point the
        // request must be a RequestConfig, or the casts throw ClassCastException.
        if (!requestIncludeAll) {
            return;
        }

        // Blocked keys are removed for every request.
        removeKeys(blockedKeys, rootRequest, postRequest);

        // The removal exempt source ignores removed keys.
        if (((RequestConfig) dataPointRequest).endpoint != Endpoint.RemovalExempt) {
            removeKeys(removedKeys, rootRequest, postRequest);
        }

        if (((RequestConfig) dataPointRequest).endpoint == Endpoint.Install) {
            // For Install requests, the excluded keys also serve as identity link keys to strip;
            // other sources keep their identity_link entries.
            final List<String> removedIdentityLinkKeys = excludedKeys;

            final JsonObjectApi identityLink = postRequest.getJsonObject("identity_link", false);
            if (identityLink != null) {
                // Always denylist all identity link array values for Install Requests.
                for (final String key : removedIdentityLinkKeys) {
                    // Skip the empty values.
                    if (key.isEmpty()) {
                        continue;
                    }
                    identityLink.remove(key);
                }

                // An identity_link left empty after removal is dropped from the post body entirely
                // rather than sent as an empty object.
                if (identityLink.length() == 0) {
                    postRequest.remove("identity_link");
                }
            }
        }
    }


}
