/*
 * The adapter opens each asset at category + "/" + name, so the two values together locate the
 * tapped file.
 */
package com.galvedex.logo.maker.free.listener;

/** Told which asset (file name and folder) was tapped in LogosAdapter1. */
public interface LogoClick {

    void clickLogo(String name, String category);
}
