/*
 * Left-aligns every line of the selected text sticker by passing Gravity.LEFT; TextClickListener
 * handles the click and supplies the sticker.
 */
package app.logo.editor.ui.handlers;

import android.view.Gravity;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Aligns the lines of the selected text to the left.
 */
public class AlignLeftClickListener extends TextClickListener {

    public AlignLeftClickListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker) {
        sticker.setAlignment(Gravity.LEFT);
    }
}
