/*
 * Resizes the selected logo by setting its layout width and height together from the size bar.
 */
package app.logo.editor.ui.handlers;

import android.view.ViewGroup;

import app.logo.editor.ui.handlers.sticker.BitmapSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/** Sizes the selected logo's square box: the side is the minimum size plus the progress. */
public class LogoResizeSeekListener extends LogoSeekListener {
    /**
     * The size at progress 0. The bar only adds to it.
     */
    private final int minSizeVal;

    public LogoResizeSeekListener(LogoActivity activity, int minSizeVal) {
        super(activity);
        this.minSizeVal = minSizeVal;
    }

    @Override
    void apply(BitmapSticker sticker, int progress) {
        ViewGroup.LayoutParams params = sticker.getLayoutParams();
        // Width and height get the same value, so the box stays square. For example, minSizeVal
        // 100 with progress 50 gives 150 by 150.
        params.width = minSizeVal + progress;
        params.height = minSizeVal + progress;
        // The params are set back on the view so that it is laid out again at the new size.
        sticker.setLayoutParams(params);
    }
}
