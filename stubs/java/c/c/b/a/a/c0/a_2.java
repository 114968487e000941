/* Stand-in for the ad SDK the app was built with (not rebuilt here): no ad is ever served. */
package c.c.b.a.a.c0;

import android.app.Activity;
import android.content.Context;

import c.c.b.a.a.f;

/** An interstitial ad. */
public abstract class a_2 {
    /** Loads an interstitial: none is served, so the callback is told the load failed. */
    public static void a(Context context, String adUnitId, f request, b_2 callback) {
        callback.onAdFailedToLoad("No ad to show");
    }

    /** Shows the ad over the activity. */
    public abstract void c(Activity activity);
}
