/* Stand-in for the ad SDK the app was built with (not rebuilt here): no ad is ever served. */
package com.google.android.gms.ads;

import android.content.Context;

/** The banner view the screens add to their ad layouts. */
public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
