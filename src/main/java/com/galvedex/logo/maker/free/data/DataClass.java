/*
 * All three fields are final and set only by the constructor, so a changed entry needs a new
 * instance.
 */
package com.galvedex.logo.maker.free.data;

/**
 * One text entry of LogoMakerActivity: the text, its colour and its font name (null for the
 * default typeface), from which the text layer is rendered again.
 */
public class DataClass {

    public final String arrayListEditText;
    public final int colorCode;
    public final String fontName;

    public DataClass(String arrayListEditText, int colorCode, String fontName) {
        this.arrayListEditText = arrayListEditText;
        this.colorCode = colorCode;
        this.fontName = fontName;
    }
}
