// Stand-in for the tracker SDK's task manager listener: told of a task that threw.
package sdk.taskmanager;

public interface TaskManagerListener extends Thread.UncaughtExceptionHandler {
}
