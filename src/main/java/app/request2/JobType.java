/*
 * Concrete JobKind with no fields or methods of its own.
 */
package app.request2;

public final class JobType
        implements JobKind {
}
