/* Stand-in for the ad SDK the app was built with (not rebuilt here): no ad is ever served. */
package com.google.android.gms.ads;

/** An ad request, built from its builder. */
public class AdRequest {
    private AdRequest() {
    }

    /** The request builder. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
