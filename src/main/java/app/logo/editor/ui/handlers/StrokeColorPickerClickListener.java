/*
 * Gives the shared picker-opening behaviour of ColorPickerClickListener a StrokeColorListener
 * built for the same activity.
 */
package app.logo.editor.ui.handlers;

import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Opens the colour picker for the selected text's outline colour.
 */
public class StrokeColorPickerClickListener extends ColorPickerClickListener {

    public StrokeColorPickerClickListener(LogoActivity activity) {
        super(activity, new StrokeColorListener(activity));
    }
}
