// Stand-in for the tracker SDK's install data point collector: keeps the install values the
// controller sets, as data points.
package app.datapoint.coordinator;

import android.os.Build;

import androidx.annotation.Nullable;

import json.JsonElementApi;
import json.JsonObjectImpl;

public final class InstallCollector extends PointCollector {

    @Nullable public String appGuid;
    @Nullable public String resolvedAppGuid;

    public synchronized void collect() {
        set("app_guid", resolvedAppGuid != null ? resolvedAppGuid : appGuid);
        set("os_version", Build.VERSION.RELEASE);
        set("device", Build.MODEL);
    }

    public void setAppInfo(@Nullable final String value) { set("app_info", value); }
    public void setStoreName(@Nullable final String value) { set("store_name", value); }
    public void setReferrer(@Nullable final String value) { set("referrer", value); }
    public void setInstallReferrer(@Nullable final String value) { set("install_referrer", value); }
    public void setGdpr(@Nullable final JsonObjectImpl value) { set("gdpr", value); }
    public void setDeeplink(@Nullable final JsonElementApi value) { set("deeplink", value); }
    public void setSdkKey(@Nullable final String value) { set("sdk_key", value); }
    public void setAppVersion(@Nullable final String value) { set("app_version", value); }
    public void setNetwork(@Nullable final String value) { set("network", value); }
    public void setSessionCount(final long value) { set("session_count", value); }
    public void setDeviceLimit(final long value) { set("device_limit", value); }
    public void setAttribution(@Nullable final JsonElementApi value) { set("identity_link", value); }
    public void setSessionFlag(final boolean value) { set("session_flag", value); }
    public void setTracker(final boolean value) { set("tracker", value); }
    public void setPushToken(@Nullable final String value) { set("push_token", value); }
}
