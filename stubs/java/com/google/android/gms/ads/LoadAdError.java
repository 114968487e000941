/* Stand-in for the ad SDK the app was built with (not rebuilt here): no ad is ever served. */
package com.google.android.gms.ads;

/** Why an ad did not load. */
public class LoadAdError {
}
