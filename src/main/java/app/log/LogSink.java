/*
 * Marker interface with no methods, so implementing it adds no behaviour.
 */
package app.log;

public interface LogSink {
}
