// Stand-in for the tracker SDK's thread choice for jobs and timers.
package app.thread;

public enum ThreadType {
    Worker
}
