/*
 * Passes the Z bar's progress straight to setZRotate on the selected logo. No offset or scale is
 * applied between the bar value and the angle.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.BitmapSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/** Turns the selected logo in the canvas plane, in degrees. */
public class LogoZRotateSeekListener extends LogoSeekListener {

    public LogoZRotateSeekListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(BitmapSticker sticker, int progress) {
        sticker.setZRotate(progress);
    }
}
