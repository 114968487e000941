/*
 * Closes the background footer from its close button by calling LogoActivity's static
 * hideBackgroundPanels with this activity.
 */
package app.logo.editor.ui.handlers;

import android.view.View;

import com.galvedex.logo.maker.free.LogoActivity;

/** Closes the background footer with its open colour or gradient panel. */
public class BgBarCloseClickListener implements View.OnClickListener {
    private final LogoActivity logoActivity;

    public BgBarCloseClickListener(LogoActivity logoActivity) {
        this.logoActivity = logoActivity;
    }

    @Override
    public void onClick(View v) {
        // The 0 is passed through unchanged, and LogoActivity decides what it selects.
        LogoActivity.hideBackgroundPanels(logoActivity, 0);
    }
}
