/*
 * Declares no members; implementing classes only gain the Marker type.
 */
package app.auth3;

public interface Marker {
}
