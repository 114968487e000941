/*
 * Button handler that calls moveBy(10, 0) on the selected text. Taps add up, so three taps move it
 * 30 pixels right.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Moves the selected text 10 pixels right.
 */
public class TextMoveRightClickListener extends TextClickListener {

    public TextMoveRightClickListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker) {
        sticker.moveBy(10, 0);
    }
}
