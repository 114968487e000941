/*
 * Base for picker buttons. Each click builds a new ColorPickerDialog seeded with the activity's
 * currentColor, and the chosen colour goes to the listener the subclass passed in.
 */
package app.logo.editor.ui.handlers;

import android.view.View;

import com.galvedex.logo.maker.free.ColorPickerDialog;
import com.galvedex.logo.maker.free.LogoActivity;

/**
 * A picker button: opens the colour picker at the current colour and hands the pick to a colour
 * listener.
 */
class ColorPickerClickListener implements View.OnClickListener {

    /**
     * Package-visible so that subclasses and helpers in this package can reach the activity.
     */
    final LogoActivity activity;
    private final ColorPickerDialog.OnColorSelectedListener colorListener;

    ColorPickerClickListener(LogoActivity activity, ColorPickerDialog.OnColorSelectedListener colorListener) {
        this.activity = activity;
        this.colorListener = colorListener;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is made for each click, so it opens at whatever currentColor holds then,
        // such as the last pick stored by LogoColorListener or ShadowColorListener.
        new ColorPickerDialog(activity, activity.currentColor, colorListener).show();
    }
}
