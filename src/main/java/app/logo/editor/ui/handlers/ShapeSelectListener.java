/*
 * Passes a shape number from a shape list to the current sticker. Nothing happens when no sticker
 * is selected or the selection is not a BaseSticker.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.BaseSticker;

import com.galvedex.logo.maker.free.LogoActivity;

/** Puts the shape picked in the logo or text shape panel on the selected sticker. */
public class ShapeSelectListener {
    private final LogoActivity logoActivity;

    public ShapeSelectListener(LogoActivity logoActivity) {
        this.logoActivity = logoActivity;
    }

    /**
     * The number is passed on unchecked, and BaseSticker.shapePath draws no clip for anything
     * outside 1 to 4.
     */
    public void onShapeSelected(int shape) {
        if (logoActivity.currentSticker instanceof BaseSticker) {
            ((BaseSticker) logoActivity.currentSticker).setShape(shape);
        }
    }
}
