/* Stand-in for the second ad SDK the older screens use (not rebuilt here): no ad is ever served. */
package com.facebook.ads;

/**
 * Empty, unlike the SDK interface, which declares loadAd, destroy and getPlacementId.
 */
public interface Ad {
}
