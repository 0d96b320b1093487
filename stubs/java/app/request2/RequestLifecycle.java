// Stand-in for the image loading library's request lifecycle marker type.
package app.request2;

public interface RequestLifecycle {
}
