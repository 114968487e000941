/*
 * Right button for the rotation bar. SeekStepClickListener moves the bar by 5, and the bar clamps
 * at its maximum.
 */
package app.logo.editor.ui.handlers;

import android.widget.SeekBar;

import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Turns the rotation bar 5 degrees on.
 */
public class RotateRightClickListener extends SeekStepClickListener {

    public RotateRightClickListener(LogoActivity activity, SeekBar seekBar) {
        super(seekBar, 5);
    }
}
