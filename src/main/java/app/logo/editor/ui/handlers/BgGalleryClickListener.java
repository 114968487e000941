/*
 * Asks the activity for read access to external storage and passes action code 6, which the
 * activity runs to open the gallery once access is granted.
 */
package app.logo.editor.ui.handlers;

import android.Manifest;
import android.view.View;

import com.galvedex.logo.maker.free.LogoActivity;

/** Picks a background from the gallery (action 6) once storage may be read. */
public class BgGalleryClickListener implements View.OnClickListener {
    private final LogoActivity logoActivity;

    public BgGalleryClickListener(LogoActivity logoActivity) {
        this.logoActivity = logoActivity;
    }

    @Override
    public void onClick(View v) {
        // The 6 must match the action LogoActivity runs after the permission result.
        logoActivity.requestPermissionsThen(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 6);
    }
}
