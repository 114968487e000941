/*
 * Keeps a constructor that takes a Context and an ImageClickListener, and hands the paths, sizes
 * and listener to SavedLogoAdapter.
 */
package com.galvedex.logo.maker.free.worksaved;

import android.content.Context;

import com.galvedex.logo.maker.free.listener.ImageClickListener;
import com.logo.maker.app.common.gallery.SavedLogoAdapter;

import java.util.ArrayList;

/** The older name of SavedLogoAdapter, as the "my work" grid builds it. */
public class LogoSaveWorkAdapter extends SavedLogoAdapter {
    public LogoSaveWorkAdapter(Context context, ArrayList<String> imagePaths, int width, int height, ImageClickListener listener) {
        // The ImageClickListener is an OnLogoClickListener, so the tap the superclass reports
        // reaches its clickOnImage.
        super(imagePaths, width, height, listener);
    }
}
