/*
 * Passes each shadow radius bar change to setShadowRadiusVal on the selected text sticker.
 * TextSeekListener delivers the progress.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Sets the shadow blur radius of the selected text.
 */
public class ShadowRadiusSeekListener extends TextSeekListener {

    public ShadowRadiusSeekListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker, int progress) {
        sticker.setShadowRadiusVal(progress);
    }
}
