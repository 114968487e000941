/*
 * Bridges the two callback names: anything that implements clickOnImage also satisfies
 * OnLogoClickListener through the default method.
 */
package com.galvedex.logo.maker.free.listener;

import com.logo.maker.app.common.gallery.OnLogoClickListener;

/** The older name of OnLogoClickListener: a tap arrives as clickOnImage. */
public interface ImageClickListener extends OnLogoClickListener {
    void clickOnImage(int position);

    @Override
    default void onLogoClick(int position) {
        clickOnImage(position);
    }
}
