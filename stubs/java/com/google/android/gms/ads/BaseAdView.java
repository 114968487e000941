/* Stand-in for the ad SDK the app was built with (not rebuilt here): no ad is ever served. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

/** The base banner view: an empty container, since no ad is ever loaded into it. */
public class BaseAdView extends ViewGroup {
    public BaseAdView(Context context) {
        super(context);
    }

    /**
     * Ignored here; in the real SDK this size sets the banner's measured width and height.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String unitId) {
    }

    /** Loads an ad for the request: nothing is served, so the banner stays empty. */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Takes the width it is given and no height: there is never an ad to show. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
