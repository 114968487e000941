package com.logo.maker.app.common.gallery;

import com.galvedex.logo.maker.free.savework.ShareLogoImage;
import com.logo.maker.app.common.AppUtils;

import c.c.b.a.a.c0.a_2;
import c.c.b.a.a.c0.b_2;

/** Hands a loaded interstitial to the viewer, whose Share then shows it; a failed load leaves none. */
public class ShareInterstitialLoadCallback extends b_2 {

    private final ShareLogoImage activity;

    public ShareInterstitialLoadCallback(ShareLogoImage activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(a_2 ad) {
        activity.interstitialAd = ad;
        AppUtils.adCounter += 1;
    }
}
