/*
 * Button handler that calls moveBy(-10, 0) on the selected text. Taps add up, so five taps move it
 * 50 pixels left.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Moves the selected text 10 pixels left.
 */
public class TextMoveLeftClickListener extends TextClickListener {

    public TextMoveLeftClickListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker) {
        sticker.moveBy(-10, 0);
    }
}
