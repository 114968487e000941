/*
 * Takes a font file name from the font list and sets it on the current sticker. A pick made while
 * a logo or nothing is selected is ignored.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Sets the font chosen in the font list on the selected text.
 */
public class FontSelectListener {

    private final LogoActivity activity;

    public FontSelectListener(LogoActivity activity) {
        this.activity = activity;
    }

    /** fileName is a file of assets/fonts. */
    public void onFontSelected(String fileName) {
        // instanceof is false for null, so with nothing selected the pick does nothing.
        if (activity.currentSticker instanceof TextSticker) {
            ((TextSticker) activity.currentSticker).setFont(fileName);
        }
    }
}
