/*
 * Declares an empty marker interface, which JobType implements.
 */
package app.request2;

public interface JobKind {
}
