/*
 * Single-method callback that EffectAdapter calls with an item's filter and flag, passed on
 * unchanged.
 */
package app.logo.editor.ui.handlers.effect;

import com.zomato.photofilters.imageprocessors.Filter;

/** Receives the effect picked in the effect panel; hasFilter false asks for the original image. */
public interface EffectListener {
    void applyEffect(Filter filter, boolean hasFilter);
}
