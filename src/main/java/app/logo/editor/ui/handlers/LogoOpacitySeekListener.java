/*
 * Passes each progress of the logo opacity bar to setAlphaVal on the selected logo sticker, which
 * LogoSeekListener supplies.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.BitmapSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/** Sets the opacity (0 to 255) of the selected logo. */
public class LogoOpacitySeekListener extends LogoSeekListener {

    public LogoOpacitySeekListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(BitmapSticker sticker, int progress) {
        sticker.setAlphaVal(progress);
    }
}
