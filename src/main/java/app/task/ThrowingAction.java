/*
 * Single-method action whose run may fail with a checked TaskException.
 */
package app.task;

public interface ThrowingAction {

    void run() throws TaskException;

}
