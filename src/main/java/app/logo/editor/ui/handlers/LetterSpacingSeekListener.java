/*
 * Passes each letter-spacing bar change to the selected text sticker. TextSeekListener delivers
 * the progress, and setTextLetterSpacing applies it.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Sets the letter spacing, in hundredths of an em, of the selected text.
 */
public class LetterSpacingSeekListener extends TextSeekListener {

    public LetterSpacingSeekListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker, int progress) {
        sticker.setTextLetterSpacing(progress);
    }
}
