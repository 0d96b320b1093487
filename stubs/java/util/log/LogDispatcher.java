// Stand-in for the logging library's dispatcher: the listener type it hands errors to.
package util.log;

public class LogDispatcher {
    public interface LogListener {
        void logError(String message);
    }
}
