/*
 * Passes each linear length bar change to the selected text sticker through
 * setLinearGradientHeightInitial. TextSeekListener delivers the progress.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Sets the length of the linear gradient of the selected text.
 */
public class LinearGradientSeekListener extends TextSeekListener {

    public LinearGradientSeekListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker, int progress) {
        sticker.setLinearGradientHeightInitial(progress);
    }
}
