/*
 * Click handler for the watermark overlay that delegates to the static
 * LogoActivity.showRemoveWatermarkDialog, passing the host activity. It holds no state of its own.
 */
package app.logo.editor.ui.handlers;

import android.view.View;

import com.galvedex.logo.maker.free.LogoActivity;

/** A tap on the watermark overlay offers to remove the watermark. */
public class WatermarkClickListener implements View.OnClickListener {
    private final LogoActivity logoActivity;

    public WatermarkClickListener(LogoActivity logoActivity) {
        this.logoActivity = logoActivity;
    }

    @Override
    public void onClick(View v) {
        LogoActivity.showRemoveWatermarkDialog(logoActivity);
    }
}
