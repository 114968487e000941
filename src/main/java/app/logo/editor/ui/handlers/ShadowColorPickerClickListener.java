/*
 * Wires the base picker button to a new ShadowColorListener, so the dialog's pick colours the
 * selected text's shadow.
 */
package app.logo.editor.ui.handlers;

import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Opens the colour picker for the selected text's shadow colour.
 */
public class ShadowColorPickerClickListener extends ColorPickerClickListener {

    public ShadowColorPickerClickListener(LogoActivity activity) {
        super(activity, new ShadowColorListener(activity));
    }
}
