/*
 * Seek-bar handler that calls setZRotate with the raw progress, used as degrees. Progress 90 gives
 * a quarter turn.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Rotates the selected text to the bar's degrees.
 */
public class TextRotateSeekListener extends TextSeekListener {

    public TextRotateSeekListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker, int progress) {
        sticker.setZRotate(progress);
    }
}
