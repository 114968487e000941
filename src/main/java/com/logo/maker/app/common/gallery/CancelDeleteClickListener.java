/*
 * A dialog button handler that only dismisses the dialog, leaving the logo and the viewer as they
 * are.
 */
package com.logo.maker.app.common.gallery;

import android.app.Activity;
import android.content.DialogInterface;

/** The delete dialog's Cancel: closes the dialog and keeps the logo. */
public class CancelDeleteClickListener implements DialogInterface.OnClickListener {

    public CancelDeleteClickListener(Activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
