/* Stand-in for the ad SDK the app was built with (not rebuilt here): no ad is ever served. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/** An interstitial ad. */
public abstract class InterstitialAd {
    /** Loads an interstitial: none is served, so the callback is told the load failed. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Fails at once, inside load; the real SDK answers asynchronously.
        callback.onAdFailedToLoad(new LoadAdError());
    }

    /** Shows the ad over the activity. */
    public abstract void show(Activity activity);
}
