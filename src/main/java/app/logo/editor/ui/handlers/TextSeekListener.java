package app.logo.editor.ui.handlers;

import android.widget.SeekBar;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * A text panel seek bar: hands every progress change to the selected text sticker.
 */
abstract class TextSeekListener implements SeekBar.OnSeekBarChangeListener {

    final LogoActivity activity;

    TextSeekListener(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.currentSticker instanceof TextSticker) {
            apply((TextSticker) activity.currentSticker, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    abstract void apply(TextSticker sticker, int progress);
}
