/*
 * Receives install referrer attribution as an AttributionListener and hands the data, serialized
 * to a JSON string, to AppAuth.saveAttributionData with the stored context.
 */
package app.auth3;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.attribution.AttributionListener;
import app.attribution.InstallReferrerData;
import com.github.app.internal.AppAuth;

public final class AttributionHandler implements AttributionListener {
    public final AppAuth auth;
    public final Context context;

    public AttributionHandler(AppAuth appAuth, Context context) {
        auth = appAuth;
        this.context = context;
    }

    /**
     * Stores the whole serialized referrer data through saveAttributionData, and only while an app
     * key is set.
     */
    @Override
    public void onAttributionData(@NonNull InstallReferrerData data) {
        // The app key is read on each delivery, so data that arrives while no key is set is
        // dropped here rather than buffered.
        String appKey = auth.getAppKey();
        String refData = data.toJson().toString();
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(refData)) {
            auth.saveAttributionData(context, refData);
        }
    }
}
