/*
 * Sends the X panel's progress to setYRotate, not setXRotate. LogoYRotateSeekListener holds the
 * mirror mapping, so the two stay paired.
 */
package app.logo.editor.ui.handlers;

import app.logo.editor.ui.handlers.sticker.BitmapSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/** The X panel turns the logo about its vertical axis (the Y rotation, as the panel reads it). */
public class LogoXRotateSeekListener extends LogoSeekListener {

    public LogoXRotateSeekListener(LogoActivity activity) {
        super(activity);
    }

    @Override
    void apply(BitmapSticker sticker, int progress) {
        sticker.setYRotate(progress);
    }
}
