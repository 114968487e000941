/*
 * Left button for the rotation bar. SeekStepClickListener moves the bar by -5, and the bar clamps
 * at its minimum.
 */
package app.logo.editor.ui.handlers;

import android.widget.SeekBar;

import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Turns the rotation bar 5 degrees back.
 */
public class RotateLeftClickListener extends SeekStepClickListener {

    public RotateLeftClickListener(LogoActivity activity, SeekBar seekBar) {
        super(seekBar, -5);
    }
}
