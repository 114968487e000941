/*
 * Moves a seek bar by a fixed signed step. The sticker changes only through the bar's own change
 * listener.
 */
package app.logo.editor.ui.handlers;

import android.view.View;
import android.widget.SeekBar;

/**
 * A minus or plus button beside a text seek bar: moves the bar one step, and the bar's own
 * listener applies the value.
 */
class SeekStepClickListener implements View.OnClickListener {

    private final SeekBar seekBar;
    private final int step;

    SeekStepClickListener(SeekBar seekBar, int step) {
        this.seekBar = seekBar;
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        // setProgress clamps to the bar's range, so a step past either end stops there. If the
        // value does not change, no progress callback fires.
        seekBar.setProgress(seekBar.getProgress() + step);
    }
}
