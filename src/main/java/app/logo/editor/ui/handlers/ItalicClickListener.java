/*
 * Flips italic on the selected text sticker on each click. TextClickListener supplies the sticker,
 * and toggleItalic keeps the on/off state.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Turns italic on or off for the selected text.
 */
public class ItalicClickListener extends TextClickListener {

    public ItalicClickListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker) {
        sticker.toggleItalic();
    }
}
