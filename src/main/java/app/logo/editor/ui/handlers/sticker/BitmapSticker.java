/*
 * Holds an image layer that keeps the first bitmap it was given, so every filter runs from that
 * unfiltered source instead of stacking on the last result. The constructor fills the sticker with
 * a centred, fit-to-box ImageView and sizes the sticker itself as a centred square. The rotation
 * setters store the angle for the getters and turn only the inner view, so the sticker's own box
 * stays flat.
 */
package app.logo.editor.ui.handlers.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * A logo image layer: the image fitted in a square box half the screen wide, turned about the X
 * and Y axes (degrees), tinted through imageView's colour filter (tintColor 0: none) and
 * filtered from the original image.
 */
public class BitmapSticker extends BaseSticker {
    public ImageView imageView;
    public int tintColor;
    private Bitmap original;
    private int xRotate, yRotate;

    public BitmapSticker(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Camera distance is multiplied by density so the tilt from setRotationX and setRotationY
        // looks alike across screen densities.
        imageView.setCameraDistance(8000 * getResources().getDisplayMetrics().density);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // For example, a 1080 px wide screen gives a 540 × 540 px sticker.
        int size = getResources().getDisplayMetrics().widthPixels / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(params);
    }

    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    /** Shows the original image run through the filter, or the original itself without one. */
    public void applyFilter(Filter filter, boolean hasFilter) {
        // When hasFilter is false the filter is never touched, so it may be null then.
        imageView.setImageBitmap(hasFilter ? filter.processFilter(original) : original);
    }

    public int getXRotate() {
        return xRotate;
    }

    public void setXRotate(int degrees) {
        xRotate = degrees;
        imageView.setRotationX(degrees);
    }

    public int getYRotate() {
        return yRotate;
    }

    public void setYRotate(int degrees) {
        yRotate = degrees;
        imageView.setRotationY(degrees);
    }
}
