/*
 * Click handler for the transparent swatch. While the logo colour footer is open it clears the
 * canvas background; otherwise it removes the tint from a selected BitmapSticker.
 */
package app.logo.editor.ui.handlers;

import android.graphics.Color;
import android.view.View;

import app.logo.editor.ui.handlers.sticker.BitmapSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/** The shared colour panel's transparent button: clears the canvas background or the logo's tint. */
public class TransparentColorClickListener implements View.OnClickListener {
    private final LogoActivity logoActivity;

    public TransparentColorClickListener(LogoActivity logoActivity) {
        this.logoActivity = logoActivity;
    }

    @Override
    public void onClick(View v) {
        // The footer flag is checked first, so while the footer is open a selected bitmap keeps
        // its tint.
        if (logoActivity.logoColorFooterOpen) {
            logoActivity.canvasView.setBackgroundColor(Color.TRANSPARENT);
        } else if (logoActivity.currentSticker instanceof BitmapSticker) {
            BitmapSticker sticker = (BitmapSticker) logoActivity.currentSticker;
            // Both the tintColor field and the view's colour filter are reset, so the stored value
            // matches what is drawn.
            sticker.tintColor = Color.TRANSPARENT;
            sticker.imageView.clearColorFilter();
        }
    }
}
