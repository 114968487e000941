/*
 * Flips capitals on the selected text sticker on each click. TextClickListener supplies the
 * sticker, and toggleCaps keeps the on/off state.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Turns capitals on or off for the selected text.
 */
public class CapitalClickListener extends TextClickListener {

    public CapitalClickListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker) {
        sticker.toggleCaps();
    }
}
