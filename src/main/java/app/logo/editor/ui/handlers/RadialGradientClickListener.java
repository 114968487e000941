/*
 * Fixes GradientTypeClickListener to type 2, the radial gradient.
 */
package app.logo.editor.ui.handlers;

import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Gives the selected text a radial gradient.
 */
public class RadialGradientClickListener extends GradientTypeClickListener {

    public RadialGradientClickListener(LogoActivity activity) {
        super(activity, 2);
    }
}
