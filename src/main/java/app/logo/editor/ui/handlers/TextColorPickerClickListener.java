/*
 * Gives the shared picker-opening behaviour of ColorPickerClickListener a TextColorListener built
 * for the same activity.
 */
package app.logo.editor.ui.handlers;

import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Opens the colour picker for the selected text's text colour.
 */
public class TextColorPickerClickListener extends ColorPickerClickListener {

    public TextColorPickerClickListener(LogoActivity activity) {
        super(activity, new TextColorListener(activity));
    }
}
