/*
 * Seek-bar handler that passes the raw progress to setStrokeWidth of the selected text. Zero is
 * passed on like any other value.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Sets the outline width of the selected text.
 */
public class StrokeSizeSeekListener extends TextSeekListener {

    public StrokeSizeSeekListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker, int progress) {
        sticker.setStrokeWidth(progress);
    }
}
