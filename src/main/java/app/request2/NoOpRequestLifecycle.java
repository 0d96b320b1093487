/*
 * Implements RequestLifecycle while adding no members of its own.
 */
package app.request2;

public final class NoOpRequestLifecycle
        implements RequestLifecycle {
}
