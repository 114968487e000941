/*
 * Dismisses the remove-watermark dialog without touching the watermark preference, so
 * AppUtils.isWatermarkEnabled keeps returning the same value.
 */
package app.logo.editor.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.galvedex.logo.maker.free.LogoActivity;

/** The remove-watermark dialog's no button: closes it and keeps the watermark. */
public class DismissWatermarkDialogListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissWatermarkDialogListener(LogoActivity logoActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
