/*
 * Handles the result of an interstitial ad load for the background collection. Both outcomes
 * restart the shared opening count. A loaded ad is stored on the activity, and a failure clears
 * the field so no earlier ad stays there.
 */
package com.galvedex.logo.maker.common.imagepicker;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.galvedex.logo.maker.common.AppUtils;
import com.galvedex.logo.maker.free.addimage.AddImageActivity;

/**
 * Hands the background collection its interstitial, if one loads, and restarts the opening count.
 */
public class AdLoadCallback extends InterstitialAdLoadCallback {
    private final AddImageActivity activity;

    public AdLoadCallback(AddImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        AppUtils.clickCount = 0;
        // The activity reads the ad from this public field.
        activity.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AppUtils.clickCount = 0;
        activity.interstitialAd = null;
    }
}
