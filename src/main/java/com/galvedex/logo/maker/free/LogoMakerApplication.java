/*
 * Sets up the one shared Universal Image Loader instance when the process starts, so every later
 * screen finds it configured.
 */
package com.galvedex.logo.maker.free;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Initialises Universal Image Loader once, before any screen loads an image through it.
 */
public class LogoMakerApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The default configuration is built from this application context, and SavedLogoAdapter's
        // displayImage calls depend on it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
