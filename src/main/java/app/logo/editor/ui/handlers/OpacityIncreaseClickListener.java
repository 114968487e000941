/*
 * Plus button for the opacity bar. SeekStepClickListener moves the bar by 15, and the bar clamps
 * at its maximum.
 */
package app.logo.editor.ui.handlers;

import android.widget.SeekBar;

import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Raises the opacity bar by 15.
 */
public class OpacityIncreaseClickListener extends SeekStepClickListener {

    public OpacityIncreaseClickListener(LogoActivity activity, SeekBar seekBar) {
        super(seekBar, 15);
    }
}
