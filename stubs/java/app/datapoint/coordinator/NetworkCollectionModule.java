// Stand-in for the tracker SDK's optional network data point module interface.
package app.datapoint.coordinator;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.network.Request;
import json.JsonObjectApi;
import sdk.diagnostics.Logging;
import sdk.logging.Logger;

public interface NetworkCollectionModule {

    Logger LOGGER = new Logger(Logging.getTag(), "Tracker/DataPoints");

    void retrieveDataPoints(
            @NonNull Context context,
            @NonNull Request request,
            boolean requestIncludeAll,
            boolean firstLaunch,
            @NonNull ArrayList collectedPoints,
            @NonNull List<String> blockedKeys,
            @NonNull List<String> removedKeys,
            @NonNull List<String> excludedKeys,
            @NonNull JsonObjectApi rootRequest,
            @NonNull JsonObjectApi postRequest);
}
