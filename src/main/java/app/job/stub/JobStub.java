/*
 * Gives a Job subclass whose constructor passes null for all four superclass arguments and whose
 * attribution callback does nothing.
 */
package app.job.stub;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import app.attribution.AttributionListener;
import app.attribution.InstallReferrerData;
import app.job.Job;

@AnyThread
public final class JobStub
        extends Job
        implements AttributionListener {

    protected JobStub() {
        super(null,
                null,
                null,
                null);
    }

    /**
     * Ignores the referrer data: nothing is stored or forwarded.
     */
    @Override
    public void onAttributionData(@NonNull final InstallReferrerData data) {
    }
}
