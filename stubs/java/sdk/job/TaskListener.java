// Stand-in for the tracker SDK's task owner type (the controller that tasks belong to).
package sdk.job;

public interface TaskListener {
}
