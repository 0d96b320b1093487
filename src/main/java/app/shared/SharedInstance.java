/*
 * Holds one public static mutable slot, null until something assigns it.
 */
package app.shared;

public final class SharedInstance {
    public static SharedInstance instance = null;
}
