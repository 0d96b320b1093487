// Stand-in for the tracker SDK's session data point collector, which also mirrors the stored
// install values. No advertising-id provider is here, so the device's own ad-tracking limit is
// unknown and reads false.
package app.datapoint.coordinator;

import androidx.annotation.Nullable;

import json.JsonElementApi;

public final class SessionCollector extends PointCollector {

    public boolean deviceLimitAdTracking;

    public void setValue(@Nullable final String value) { set("value", value); }
    public void setOther(@Nullable final String value) { set("other", value); }
    public void setSource(@Nullable final JsonElementApi value) { set("custom", value); }
    public void setTarget(final boolean value) { set("app_limit_tracking", value); }

    public boolean isLimitAdTracking() {
        return deviceLimitAdTracking;
    }
}
