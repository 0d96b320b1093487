// Stand-in for the tracker SDK's push configuration: the app's push (Firebase) ids.
package app.push.config;

import androidx.annotation.Nullable;

public interface PushConfig extends PushConfigBase {

    @Nullable String getAppId();

    @Nullable String getProjectId();

    @Nullable String getSenderId();
}
