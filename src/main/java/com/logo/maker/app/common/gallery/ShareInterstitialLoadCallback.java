/*
 * Writes a successfully loaded ad straight into the viewer's public interstitialAd field and
 * counts the load in AppUtils.adCounter.
 */
package com.logo.maker.app.common.gallery;

import com.galvedex.logo.maker.free.savework.ShareLogoImage;
import com.logo.maker.app.common.AppUtils;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Hands a loaded interstitial to the viewer, whose Share then shows it; a failed load leaves none. */
public class ShareInterstitialLoadCallback extends InterstitialAdLoadCallback {

    private final ShareLogoImage activity;

    public ShareInterstitialLoadCallback(ShareLogoImage activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        // Only successful loads are counted, because no failure method is overridden.
        AppUtils.adCounter += 1;
    }
}
