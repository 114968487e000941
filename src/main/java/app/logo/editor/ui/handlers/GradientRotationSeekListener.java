/*
 * Handles the shared gradient rotation bar for text. The progress becomes the angle of whichever
 * gradient type the selected sticker currently has.
 */
package app.logo.editor.ui.handlers;

import android.widget.SeekBar;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Sets the angle code (0 to 7, steps of 45 degrees) of the selected text's linear or radial
 * gradient. A new linear angle drops the stored length, and the activity's updateGradientControls
 * reseeds the linear length bar for that angle.
 */
public class GradientRotationSeekListener extends TextSeekListener {

    /**
     * Only the activity reaches the base. The bar argument is not stored.
     */
    public GradientRotationSeekListener(LogoActivity activity, SeekBar linearLengthBar) {
        super(activity);
    }

    @Override
    void apply(TextSticker sticker, int progress) {
        // Any type other than 1 or 2, such as 3 for sweep, leaves the progress unused.
        if (sticker.getGradientType() == 1) {
            sticker.setLinearGradientAngle(progress);
            // Runs after the angle is set, so the activity's controls are seeded against the new
            // angle.
            activity.updateGradientControls(1, true);
        } else if (sticker.getGradientType() == 2) {
            sticker.setRadialGradientAngle(progress);
        }
    }
}
