/*
 * Base for the three gradient type buttons. It sets the type on the selected text sticker and on
 * the activity, hides the length bars of the other types, and hands the rest to the activity.
 */
package app.logo.editor.ui.handlers;

import android.view.View;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;
import com.galvedex.logo.maker.free.R;

/**
 * A gradient type button: gives the selected text that gradient, hides the other types' length
 * bars and lets the activity show and seed this type's controls.
 */
class GradientTypeClickListener extends TextClickListener {

    /**
     * Indexed by type minus 1: linear 1, radial 2, sweep 3.
     */
    private static final int[] LENGTH_BARS = {R.id.seekBarLinearColorControl, R.id.seekBarRadialColorControl, R.id.seekBarSweepColorControl};

    private final int type;

    GradientTypeClickListener(LogoActivity activity, int type) {
        super(activity);
        this.type = type;
    }

    @Override
    void apply(TextSticker sticker) {
        sticker.setGradientType(type);
        // The type is stored on the activity as well as on the sticker, so the two agree after the
        // click.
        activity.gradientType = type;
        for (int i = 0; i < LENGTH_BARS.length; i++) {
            // Only the other two bars are hidden, and this type's bar is left as it is. For
            // example, type 2 hides indices 0 and 2. updateGradientControls then shows and seeds
            // the remaining one.
            if (i != type - 1) {
                activity.findViewById(LENGTH_BARS[i]).setVisibility(View.GONE);
            }
        }
        activity.updateGradientControls(type, true);
    }
}
