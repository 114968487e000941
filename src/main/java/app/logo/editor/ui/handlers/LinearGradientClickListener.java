/*
 * Fixes GradientTypeClickListener to type 1, the linear gradient.
 */
package app.logo.editor.ui.handlers;

import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Gives the selected text a linear gradient.
 */
public class LinearGradientClickListener extends GradientTypeClickListener {

    public LinearGradientClickListener(LogoActivity activity) {
        super(activity, 1);
    }
}
