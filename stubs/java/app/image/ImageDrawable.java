// Stand-in for the animation library's drawable; the renderer is not rebuilt, so redrawing is
// left to the view that shows the layers.
package app.image;

public class ImageDrawable {
    public void invalidateSelf() {
    }
}
