/*
 * Bare Job subclass passing null for all four superclass constructor arguments.
 */
package app.job.stub;

import androidx.annotation.AnyThread;

import app.job.Job;

@AnyThread
public final class JobStubBase
        extends Job {

    protected JobStubBase() {
        super(null,
                null,
                null,
                null);
    }
}
