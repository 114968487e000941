/*
 * Sends the Y panel's progress to setXRotate, not setYRotate. LogoXRotateSeekListener holds the
 * mirror mapping, so the two stay paired.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.BitmapSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/** The Y panel turns the logo about its horizontal axis (the X rotation, as the panel reads it). */
public class LogoYRotateSeekListener extends LogoSeekListener {

    public LogoYRotateSeekListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(BitmapSticker sticker, int progress) {
        sticker.setXRotate(progress);
    }
}
