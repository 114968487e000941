/*
 * Wires the base picker button to a new LogoColorListener, so colours picked in the dialog follow
 * the same background-or-logo rule.
 */
package app.logo.editor.ui.handlers;

import com.galvedex.logo.maker.free.LogoActivity;

/** The shared colour panel's picker button: the picked colour goes to LogoColorListener. */
public class LogoColorPickerClickListener extends ColorPickerClickListener {

    public LogoColorPickerClickListener(LogoActivity logoActivity) {
        super(logoActivity, new LogoColorListener(logoActivity));
    }
}
