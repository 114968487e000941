/*
 * Minus button for the text size bar. SeekStepClickListener moves the bar by -1, and the bar
 * clamps at its minimum.
 */
package app.logo.editor.ui.handlers;

import android.widget.SeekBar;

import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Lowers the text size bar by 1.
 */
public class ResizeDecreaseClickListener extends SeekStepClickListener {

    public ResizeDecreaseClickListener(LogoActivity activity, SeekBar seekBar) {
        super(seekBar, -1);
    }
}
