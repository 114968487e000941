/*
 * Opens the activity's text dialog filled with the selected sticker's current text, passing true
 * as showTextDialog's second argument.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Opens the text dialog to edit the selected text.
 */
public class EditTextClickListener extends TextClickListener {

    public EditTextClickListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker) {
        activity.showTextDialog(sticker.text, true);
    }
}
