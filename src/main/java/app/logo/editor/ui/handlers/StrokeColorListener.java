/*
 * Colour-picker callback that stores the chosen colour on the activity and sets it as the outline
 * colour of a selected TextSticker.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.ColorPickerDialog;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Colours the outline of the selected text. The colour is kept as the activity's current colour.
 */
public class StrokeColorListener implements ColorPickerDialog.OnColorSelectedListener {

    private final LogoActivity activity;

    public StrokeColorListener(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        // With no text selected, the colour is neither stored in currentColor nor applied, so the
        // last stored colour stays.
        if (activity.currentSticker instanceof TextSticker) {
            activity.currentColor = color;
            ((TextSticker) activity.currentSticker).setStrokeColor(color);
        }
    }
}
