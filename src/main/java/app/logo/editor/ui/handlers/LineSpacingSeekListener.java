/*
 * Passes each line-spacing bar change to the selected text sticker. TextSeekListener delivers the
 * progress, and setTextLineSpacing applies it.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Sets the pixels added between the lines of the selected text.
 */
public class LineSpacingSeekListener extends TextSeekListener {

    public LineSpacingSeekListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker, int progress) {
        sticker.setTextLineSpacing(progress);
    }
}
