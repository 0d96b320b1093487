// Stand-in for the tracker SDK's queued task type (app.job.Job implements it).
package sdk.job;

public interface TrackerTask {

    boolean isFinished();

    boolean isReady();

    void start();
}
