/*
 * Button handler that calls moveBy(0, -10) on the selected text. Screen y grows downward, so a
 * negative y moves it up.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Moves the selected text 10 pixels up.
 */
public class TextMoveUpClickListener extends TextClickListener {

    public TextMoveUpClickListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker) {
        sticker.moveBy(0, -10);
    }
}
