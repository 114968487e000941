/*
 * Base for seek-bar handlers that forward each progress value to the selected sticker. Subclasses
 * fix the sticker class and implement apply. The Class token does the runtime check and cast that
 * generic erasure would otherwise rule out.
 */
package app.logo.editor.ui.handlers;

import android.widget.SeekBar;

import com.galvedex.logo.maker.free.LogoActivity;

/** A panel seek bar: hands every progress change to the selected sticker when it is of the panel's type. */
abstract class StickerSeekListener<T> implements SeekBar.OnSeekBarChangeListener {
    final LogoActivity activity;
    private final Class<T> type;

    StickerSeekListener(LogoActivity activity, Class<T> type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // isInstance is false for null, so with no selection the change is dropped. fromUser is
        // ignored, so programmatic setProgress calls also reach the sticker.
        if (type.isInstance(activity.currentSticker)) {
            apply(type.cast(activity.currentSticker), progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    abstract void apply(T sticker, int progress);
}
