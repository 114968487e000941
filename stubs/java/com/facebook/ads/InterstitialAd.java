/* Stand-in for the second ad SDK the older screens use (not rebuilt here): no ad is ever served. */
package com.facebook.ads;

import android.content.Context;

/** An interstitial that never loads: loadAd reports the error, isAdLoaded stays false. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // Fails at once with "No fill"; the SDK requests an ad asynchronously.
            listener.onError(this, new AdError("No fill"));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
