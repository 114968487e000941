package app.logo.editor.ui.handlers;

import android.widget.SeekBar;

import app.logo.editor.ui.handlers.sticker.BitmapSticker;
import com.galvedex.logo.maker.free.LogoActivity;

/** A logo panel seek bar: hands every progress change to the selected logo sticker. */
abstract class LogoSeekListener implements SeekBar.OnSeekBarChangeListener {
    final LogoActivity activity;

    LogoSeekListener(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.currentSticker instanceof BitmapSticker) {
            apply((BitmapSticker) activity.currentSticker, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    abstract void apply(BitmapSticker sticker, int progress);
}
