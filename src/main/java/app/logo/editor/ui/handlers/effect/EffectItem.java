/*
 * Holder with public mutable fields and no constructor, so every field is null or false until
 * assigned.
 */
package app.logo.editor.ui.handlers.effect;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/** One entry of the effect panel: its thumbnail and its filter (none when hasFilter is false). */
public class EffectItem {
    public Bitmap image;
    public boolean hasFilter;
    public Filter filter;
}
