/*
 * Static helper that resizes a bitmap to fit a width-by-height box.
 */
package app.logo.editor.ui.handlers.imaging;

import android.graphics.Bitmap;

/** Scales images for the canvas background. */
public class BitmapScaler {

    /** Scales the image, keeping its aspect ratio, to the largest size that fits in the box. */
    public static Bitmap scaleBitmap(Bitmap image, ScaleMode mode, int width, int height) {
        // The smaller ratio wins: a 400x200 image in a 100x100 box gets scale 0.25 and becomes
        // 100x50. max(1, …) stops a side from rounding to zero.
        float scale = Math.min((float) width / image.getWidth(), (float) height / image.getHeight());
        return Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                Math.max(1, Math.round(image.getHeight() * scale)), true);
    }
}
