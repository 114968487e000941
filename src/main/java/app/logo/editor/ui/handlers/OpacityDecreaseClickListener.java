/*
 * Minus button for the opacity bar. SeekStepClickListener moves the bar by -15, and the bar clamps
 * at its minimum.
 */
package app.logo.editor.ui.handlers;

import android.widget.SeekBar;

import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Lowers the opacity bar by 15.
 */
public class OpacityDecreaseClickListener extends SeekStepClickListener {

    public OpacityDecreaseClickListener(LogoActivity activity, SeekBar seekBar) {
        super(seekBar, -15);
    }
}
