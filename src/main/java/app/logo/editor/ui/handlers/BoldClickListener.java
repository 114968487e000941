/*
 * Flips bold on the selected text sticker on each click. TextClickListener supplies the sticker,
 * and toggleBold keeps the on/off state.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Turns bold on or off for the selected text.
 */
public class BoldClickListener extends TextClickListener {

    public BoldClickListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker) {
        sticker.toggleBold();
    }
}
