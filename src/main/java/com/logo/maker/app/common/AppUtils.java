/*
 * Has only static members, so the counter is shared by every screen in the process and lasts until
 * the process ends.
 */
package com.logo.maker.app.common;

import android.content.Context;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** Shared state and helpers of the saved-logo screens. */
public class AppUtils {

    /** Counts viewer openings and loaded interstitials: the viewer asks for one while the next count is even. */
    public static int adCounter;

    /** Universal Image Loader options for saved logos, kept in the memory cache when asked. */
    public static DisplayImageOptions getImageOptions(boolean cache) {
        // Builds a new options object on every call; with cache false, images are not kept in the
        // memory cache.
        return new DisplayImageOptions.Builder().cacheInMemory(cache).build();
    }

    /** Tells the user a saved logo could not be loaded. */
    public static void onImageLoadFailed(Context context) {
        // A short toast with fixed English text.
        Toast.makeText(context, "Could not load this logo.", Toast.LENGTH_SHORT).show();
    }
}
