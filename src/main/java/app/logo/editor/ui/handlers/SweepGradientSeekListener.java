/*
 * Seek-bar handler that passes the raw progress to setSweepHeightInitial of the selected text,
 * with no scaling or bounds applied here.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Sets the height of the sweep gradient's centre in the selected text.
 */
public class SweepGradientSeekListener extends TextSeekListener {

    public SweepGradientSeekListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker, int progress) {
        sticker.setSweepHeightInitial(progress);
    }
}
