/*
 * Opens or closes the shared colour panel through LogoActivity.toggleLogoColorPanel with true;
 * colours picked in that panel then reach LogoColorListener.
 */
package app.logo.editor.ui.handlers;

import android.view.View;

import com.galvedex.logo.maker.free.LogoActivity;

/** Opens or closes the colour panel for the canvas background. */
public class BgColorClickListener implements View.OnClickListener {
    private final LogoActivity logoActivity;

    public BgColorClickListener(LogoActivity logoActivity) {
        this.logoActivity = logoActivity;
    }

    @Override
    public void onClick(View v) {
        LogoActivity.toggleLogoColorPanel(logoActivity, true);
    }
}
