package app.auth2;

import android.os.RemoteException;
import android.util.Log;

import app.auth3.ReferrerReceiver;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.github.landerix.AppInstallReferrer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final InstallReferrerClient client;
    public final ReferrerReceiver listener;

    public InstallReferrerListener(InstallReferrerClient client, ReferrerReceiver listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                ReferrerDetails response = null;
                try {
                    response = client.getInstallReferrer();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    listener.onReferrerReceived(e.toString());
                    break;
                }
                AppInstallReferrer installReferrer = new AppInstallReferrer();
                installReferrer.install_referrer = response.getInstallReferrer();
                installReferrer.referrer_click_timestamp_seconds = response.getReferrerClickTimestampSeconds();
                installReferrer.install_begin_timestamp_seconds = response.getInstallBeginTimestampSeconds();
                installReferrer.referrer_click_timestamp_server_seconds = response.getReferrerClickTimestampServerSeconds();
                installReferrer.install_begin_timestamp_server_seconds = response.getInstallBeginTimestampServerSeconds();
                installReferrer.install_version = response.getInstallVersion();
                installReferrer.google_play_instant = response.getGooglePlayInstantParam();
                Gson gson = new GsonBuilder().create();
                String referrerJson = gson.toJson(installReferrer);
                if (referrerJson == null) {
                    referrerJson = "";
                }
                listener.onReferrerReceived(referrerJson);
                if (AuthLog.DEBUG) {
                    Log.d("InstallReferrer----->", referrerJson);
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                listener.onReferrerReceived("SERVICE_UNAVAILABLE : Connection couldn't be established.");
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                listener.onReferrerReceived("FEATURE_NOT_SUPPORTED : API not available on the current Play Store app.");
                break;
        }
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        AuthLog.logDebug("onInstallReferrerServiceDisconnected");
    }
}
