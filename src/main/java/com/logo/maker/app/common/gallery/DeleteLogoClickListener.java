/*
 * When Yes is pressed, reads the viewed logo's address from ShareLogoImage.imageUrl, deletes it
 * and closes that viewer.
 */
package com.logo.maker.app.common.gallery;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;

import com.galvedex.logo.maker.free.savework.ShareLogoImage;

import java.io.File;

/** The delete dialog's Yes: deletes the viewed logo (MediaStore row and its file, or the plain file) and returns RESULT_OK. */
public class DeleteLogoClickListener implements DialogInterface.OnClickListener {

    private final ShareLogoImage activity;

    public DeleteLogoClickListener(ShareLogoImage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(activity.imageUrl);
        // A content Uri is deleted through the ContentResolver. Anything else, such as a file Uri
        // or a bare path with no scheme, is treated as a file path.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            activity.getContentResolver().delete(uri, null, null);
        } else {
            new File(uri.getPath()).delete();
        }
        // The result is set before finish so the calling screen receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
