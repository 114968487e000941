/*
 * Receives the position of the tapped cell in the background grid.
 */
package com.galvedex.logo.maker.common.listener;

/**
 * Told which cell of the background grid was tapped.
 */
public interface ImageSelectListener {
    void onBgSelected(int pos);
}
