package com.galvedex.logo.maker.common;

/**
 * State the collection screens share for the whole process.
 */
public class AppUtils {
    /** Openings of the background collection since its last interstitial request. */
    public static int clickCount;
}
