/*
 * Passes each radial length bar change to the selected text sticker through
 * setRadialHeightInitial. TextSeekListener delivers the progress.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Sets the ring radius of the radial gradient of the selected text.
 */
public class RadialGradientSeekListener extends TextSeekListener {

    public RadialGradientSeekListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker, int progress) {
        sticker.setRadialHeightInitial(progress);
    }
}
