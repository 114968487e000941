/*
 * Routes a colour from the shared colour panel. While the background footer is open, it paints the
 * canvas background; otherwise it tints the selected logo. Either way the colour becomes the
 * current colour.
 */
package app.logo.editor.ui.handlers;

import com.galvedex.logo.maker.free.ColorPickerDialog;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * A palette or picker colour for the shared colour panel: the canvas background when the
 * background footer opened it, else the selected logo's tint. It becomes the current colour.
 */
public class LogoColorListener implements ColorPickerDialog.OnColorSelectedListener {
    private final LogoActivity logoActivity;

    public LogoColorListener(LogoActivity logoActivity) {
        this.logoActivity = logoActivity;
    }

    @Override
    public void onColorSelected(int color) {
        // Set first, so the next picker opens at this colour even when nothing receives it.
        logoActivity.currentColor = color;
        // Background mode takes priority over a selected sticker. With neither, only currentColor
        // changes.
        if (logoActivity.logoColorFooterOpen) {
            logoActivity.canvasView.setBackgroundColor(color);
        } else if (logoActivity.currentSticker != null) {
            logoActivity.setStickerColor(color);
        }
    }
}
