package app.attribution;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

/**
 * A listener for install referrer attribution data.
 */
@AnyThread
public interface AttributionListener
{
    /**
     * Delivers the install referrer data.
     */
    @UiThread
    void onAttributionData(@NonNull InstallReferrerData data);
}
