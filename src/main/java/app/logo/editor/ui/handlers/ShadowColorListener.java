/*
 * Applies a picked colour to the shadow of the selected text sticker and stores it as the
 * activity's current colour.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.ColorPickerDialog;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Colours the shadow of the selected text. The colour is kept as the activity's current colour.
 */
public class ShadowColorListener implements ColorPickerDialog.OnColorSelectedListener {

    private final LogoActivity activity;

    public ShadowColorListener(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        // Unlike LogoColorListener, currentColor only changes when a text sticker is selected.
        // With a logo or nothing selected, the pick is dropped entirely.
        if (activity.currentSticker instanceof TextSticker) {
            activity.currentColor = color;
            ((TextSticker) activity.currentSticker).setShadowColor(color);
        }
    }
}
