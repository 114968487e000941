/*
 * Click handler that calls toggleUnderline once on the selected text per tap. It keeps no state of
 * its own.
 */
package app.logo.editor.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.galvedex.logo.maker.free.LogoActivity;
import com.galvedex.logo.maker.free.R;

/**
 * The remove-watermark dialog's watch button: shows the loaded video ad, after which saved logos
 * carry no tag and the overlay goes; without a loaded ad it says so. The dialog closes.
 */
public class WatchVideoClickListener implements View.OnClickListener {
    private final LogoActivity logoActivity;
    private final Dialog dialog;

    public WatchVideoClickListener(LogoActivity logoActivity, Dialog dialog) {
        this.logoActivity = logoActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.watermarkAd != null) {
            AppUtils.watermarkAd.show(logoActivity);
            // Clearing the static reference means a second tap finds no ad and shows the toast
            // until another ad is stored there.
            AppUtils.watermarkAd = null;
            AppUtils.setWatermarkEnabled(logoActivity, false);
            logoActivity.findViewById(R.id.waterMarkView).setVisibility(View.GONE);
        } else {
            Toast.makeText(logoActivity, "No video available.", Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
