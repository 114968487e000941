/*
 * Binds StickerSeekListener to TextSticker, so every text seek handler runs only when the current
 * sticker is a TextSticker.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * A text panel seek bar: hands every progress change to the selected text sticker.
 */
abstract class TextSeekListener extends StickerSeekListener<TextSticker> {

    TextSeekListener(LogoActivity activity) {
        super(activity, TextSticker.class);
    }
}
