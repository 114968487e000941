/*
 * Each click passes +2 to moveShadow on the selected text sticker. A positive step moves the
 * shadow down, and ShadowUpClickListener sends the mirror value.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Moves the shadow of the selected text 2 pixels down.
 */
public class ShadowDownClickListener extends TextClickListener {

    public ShadowDownClickListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker) {
        sticker.moveShadow(2);
    }
}
