package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Turns underline on or off for the selected text.
 */
public class UnderlineClickListener extends TextClickListener {

    public UnderlineClickListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker) {
        sticker.toggleUnderline();
    }
}
