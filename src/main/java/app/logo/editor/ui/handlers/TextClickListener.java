/*
 * Base for text panel buttons. A click runs the subclass's apply only when the current sticker is
 * a TextSticker, so subclasses never see null or another sticker type.
 */
package app.logo.editor.ui.handlers;

import android.view.View;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * A text panel button: acts on the selected text sticker.
 */
abstract class TextClickListener implements View.OnClickListener {

    final LogoActivity activity;

    TextClickListener(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentSticker instanceof TextSticker) {
            apply((TextSticker) activity.currentSticker);
        }
    }

    abstract void apply(TextSticker sticker);
}
