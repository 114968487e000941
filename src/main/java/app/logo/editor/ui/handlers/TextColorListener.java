/*
 * Colour callback for text that stores the colour on the activity and applies it through the
 * activity's setStickerColor, not on the sticker directly.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.ColorPickerDialog;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Colours the selected text with a palette or picker colour. The colour is kept as the activity's current colour.
 */
public class TextColorListener implements ColorPickerDialog.OnColorSelectedListener {

    private final LogoActivity activity;

    public TextColorListener(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        // Nothing is stored when the selection is not text, so a colour tapped while a logo is
        // selected is dropped.
        if (activity.currentSticker instanceof TextSticker) {
            activity.currentColor = color;
            activity.setStickerColor(color);
        }
    }
}
