/*
 * Starts AddImageActivity for a result under request code 5, so the chosen background comes back
 * through the activity's onActivityResult.
 */
package app.logo.editor.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.galvedex.logo.maker.free.LogoActivity;
import com.galvedex.logo.maker.free.addimage.AddImageActivity;

/** Opens the background collection; its pick comes back under request 5. */
public class BgCollectionClickListener implements View.OnClickListener {
    private final LogoActivity logoActivity;

    public BgCollectionClickListener(LogoActivity logoActivity) {
        this.logoActivity = logoActivity;
    }

    @Override
    public void onClick(View v) {
        // The request code 5 must match the case that handles the result in LogoActivity. Changing
        // it here alone would drop the pick.
        logoActivity.startActivityForResult(new Intent(logoActivity, AddImageActivity.class), 5);
    }
}
