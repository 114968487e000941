/* Stand-in for the ad SDK the app was built with (not rebuilt here): no ad is ever served. */
package com.google.android.gms.ads;

/** A banner size. */
public class AdSize {
    /** The standard banner: 320 by 50 dp. */
    public static final AdSize BANNER = new AdSize();
}
