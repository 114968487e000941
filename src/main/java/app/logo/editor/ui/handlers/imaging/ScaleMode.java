/*
 * Enum with a single constant, passed to BitmapScaler.scaleBitmap together with the box size.
 */
package app.logo.editor.ui.handlers.imaging;

/** How BitmapScaler fits an image into a box: FIT keeps the whole image inside it. */
public enum ScaleMode {
    FIT
}
