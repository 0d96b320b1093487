// Stand-in for the logging library's remote reporter, which the host sets as Logger.registry.
package app.log;

public interface LogReporter {
    void report(String message);
}
