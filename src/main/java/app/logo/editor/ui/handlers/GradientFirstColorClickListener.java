/*
 * Opens a colour picker at the selected text's first gradient colour. The pick is shown in the
 * given colour box and stored on that sticker.
 */
package app.logo.editor.ui.handlers;

import android.view.View;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import com.galvedex.logo.maker.free.ColorPickerDialog;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Picks the first gradient colour of the selected text and shows it in the colour box.
 */
public class GradientFirstColorClickListener extends TextClickListener {

    private final View box;

    public GradientFirstColorClickListener(LogoActivity activity, View box) {
        super(activity);
        this.box = box;
    }

    @Override
    void apply(final TextSticker sticker) {
        // The dialog opens at the sticker's stored colour, not at the activity's currentColor. The
        // callback writes to the sticker captured here, even if the selection changes while the
        // dialog is open.
        new ColorPickerDialog(activity, sticker.getGradientFirstColor(), new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                box.setBackgroundColor(color);
                sticker.setGradientFirstColor(color);
            }
        }).show();
    }
}
