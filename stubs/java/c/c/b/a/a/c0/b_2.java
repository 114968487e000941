/* Stand-in for the ad SDK the app was built with (not rebuilt here): no ad is ever served. */
package c.c.b.a.a.c0;

/** The interstitial load callback. */
public abstract class b_2 {
    public void onAdLoaded(a_2 ad) {
    }

    public void onAdFailedToLoad(String error) {
    }
}
