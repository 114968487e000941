/*
 * Seek-bar handler that passes the raw progress straight to setStrokeAlpha. Its range comes from
 * the bar's maximum, since nothing here checks it.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Sets the outline opacity (0 to 255) of the selected text.
 */
public class StrokeOpacitySeekListener extends TextSeekListener {

    public StrokeOpacitySeekListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker, int progress) {
        sticker.setStrokeAlpha(progress);
    }
}
