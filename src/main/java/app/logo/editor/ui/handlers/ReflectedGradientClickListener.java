/*
 * Fixes GradientTypeClickListener to type 3, the sweep gradient, which takes no angle.
 */
package app.logo.editor.ui.handlers;

import com.galvedex.logo.maker.free.LogoActivity;

/**
 * Gives the selected text a sweep (reflected) gradient.
 */
public class ReflectedGradientClickListener extends GradientTypeClickListener {

    public ReflectedGradientClickListener(LogoActivity activity) {
        super(activity, 3);
    }
}
