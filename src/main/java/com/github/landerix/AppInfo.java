package com.github.landerix;

import android.text.TextUtils;

import app.auth2.UserAgentProvider;

/**
 * Referrer, device id and advertising id stay empty strings until init runs; the other three
 * fields are fixed at construction.
 */
public final class AppInfo {
    private String install_referrer = "";
    private String kochava_device_id = "";
    private String advertising_id = "";
    private final String bundle_id;
    private final String app_version;
    private final String device_ua;

    public AppInfo(String bundle_id, String app_version, String device_ua) {
        this.bundle_id = bundle_id;
        this.app_version = app_version;
        this.device_ua = device_ua;
    }

    public void init(String install_referrer, String kochava_device_id, String advertising_id) {
        // Null referrer and advertising id become empty strings, but the device id is kept as
        // given and may be null.
        this.install_referrer = install_referrer == null ? "" : install_referrer;
        this.kochava_device_id = kochava_device_id;
        this.advertising_id = advertising_id == null ? "" : advertising_id;
    }

    public String getAdvertisingId() {
        return advertising_id;
    }

    public String getAppVersion() {
        return app_version;
    }

    public String getBundleId() {
        return bundle_id;
    }

    // Falls back to the provider's user agent when none was supplied
    public String getDeviceUserAgent() {
        // Null and empty both count as not supplied.
        return TextUtils.isEmpty(device_ua) ? UserAgentProvider.getUserAgent() : device_ua;
    }

    public String getInstallReferrer() {
        return install_referrer;
    }

    public String getKochavaDeviceId() {
        return kochava_device_id;
    }

}
