/*
 * Keeps the watermark on/off flag in the default shared preferences under a single key, and holds
 * the interstitial used by the remove-watermark flow in a static field.
 */
package app.logo.editor.ui.handlers;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The editor's watermark state: the tag is drawn on saved logos until a watched video turns it
 * off.
 */
public class AppUtils {
    private static final String WATERMARK_KEY = "_watermark";

    /** The loaded watermark video ad; none is ever served by the ad stand-in, so it stays null. */
    public static InterstitialAd watermarkAd;

    public static boolean isWatermarkEnabled(Context context) {
        // A preference that was never written reads as true, so a fresh install shows the
        // watermark.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(WATERMARK_KEY, true);
    }

    public static void setWatermarkEnabled(Context context, boolean enabled) {
        // apply() writes to disk in the background, but the in-memory preferences change at once,
        // so a read right after this sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(WATERMARK_KEY, enabled).apply();
    }
}
