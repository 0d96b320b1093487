// Stand-in base for the tracker SDK's data point collectors: holds the points set on it and
// copies those that are not blocked into a request's post body.
package app.datapoint.coordinator;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.network.Request;
import json.JsonObjectApi;
import json.JsonObjectImpl;

abstract class PointCollector {

    @NonNull public final JsonObjectImpl points = JsonObjectImpl.create();

    final void set(@NonNull final String key, @Nullable final Object value) {
        if (value == null) {
            points.remove(key);
        } else {
            points.put(key, value);
        }
    }

    public final void retrieveDataPoints(
            @NonNull final Context context,
            @NonNull final Request request,
            final boolean requestIncludeAll,
            final boolean firstLaunch,
            @NonNull final ArrayList collectedPoints,
            @NonNull final List<String> blockedKeys,
            @NonNull final List<String> removedKeys,
            @NonNull final List<String> excludedKeys,
            @NonNull final JsonObjectApi rootRequest,
            @NonNull final JsonObjectApi postRequest) {
        for (final String key : points.keys()) {
            if (!blockedKeys.contains(key)) {
                postRequest.put(key, points.opt(key));
            }
        }
    }
}
