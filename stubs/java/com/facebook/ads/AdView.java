/* Stand-in for the second ad SDK the older screens use (not rebuilt here): no ad is ever served. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner container. */
public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /**
     * Does nothing, so no banner is ever requested.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
