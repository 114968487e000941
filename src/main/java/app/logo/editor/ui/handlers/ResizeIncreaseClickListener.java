/*
 * Plus button for the text size bar. SeekStepClickListener moves the bar by 1, and the bar clamps
 * at its maximum.
 */
package app.logo.editor.ui.handlers;

import android.widget.SeekBar;

import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Raises the text size bar by 1.
 */
public class ResizeIncreaseClickListener extends SeekStepClickListener {

    public ResizeIncreaseClickListener(LogoActivity activity, SeekBar seekBar) {
        super(seekBar, 1);
    }
}
