/*
 * A single-method callback; the position is an index into the grid's list.
 */
package com.logo.maker.app.common.gallery;

/** Told which saved logo of a grid was tapped. */
public interface OnLogoClickListener {
    void onLogoClick(int position);
}
