/*
 * Plain holder whose package-private fields DraggableImageView reads and changes directly.
 */
package com.galvedex.logo.maker.free.dragListener;

import android.graphics.Bitmap;

/** One overlay of a DraggableImageView: its bitmap, its place in view pixels, and whether undo hid it. */
public class DraggableBitmap {

    final Bitmap bitmap;
    /**
     * Top-left corner of the overlay: set when it is added, copied on replace and shifted by
     * drags.
     */
    float x, y;
    boolean hidden;

    public DraggableBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
