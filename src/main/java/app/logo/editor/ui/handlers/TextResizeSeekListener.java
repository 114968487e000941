/*
 * Seek-bar handler that passes the progress unchanged to setTextSizeVal of the selected text. No
 * scaling or clamping is applied here.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Sets the size (0 to 135) of the selected text.
 */
public class TextResizeSeekListener extends TextSeekListener {

    public TextResizeSeekListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker, int progress) {
        sticker.setTextSizeVal(progress);
    }
}
