package com.galvedex.logo.maker.common.imagepicker;

import c.c.b.a.a.c0.a_2;
import c.c.b.a.a.c0.b_2;
import com.galvedex.logo.maker.common.AppUtils;
import com.galvedex.logo.maker.free.addimage.AddImageActivity;

/**
 * Hands the background collection its interstitial, if one loads, and restarts the opening count.
 */
public class AdLoadCallback extends b_2 {
    private final AddImageActivity activity;

    public AdLoadCallback(AddImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(a_2 ad) {
        AppUtils.clickCount = 0;
        activity.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(String error) {
        AppUtils.clickCount = 0;
        activity.interstitialAd = null;
    }
}
