/*
 * Binds StickerSeekListener to logo stickers by passing BitmapSticker.class, so subclasses only
 * implement apply for a BitmapSticker.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.BitmapSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/** A logo panel seek bar: hands every progress change to the selected logo sticker. */
abstract class LogoSeekListener extends StickerSeekListener<BitmapSticker> {
    LogoSeekListener(LogoActivity activity) {
        super(activity, BitmapSticker.class);
    }
}
