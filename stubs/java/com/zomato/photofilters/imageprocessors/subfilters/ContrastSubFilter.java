/* Stand-in for the photo filter library the editor uses (not served by a registry): the pixel work is done here in plain Java. */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

/** Contrast: scales every colour channel's distance from mid-grey by the factor (1 keeps it). */
public class ContrastSubFilter implements SubFilter {
    private final float factor;

    public ContrastSubFilter(float factor) {
        this.factor = factor;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            table[v] = Tables.clamp((v - 128) * factor + 128);
        }
        return Tables.apply(bitmap, table, table, table);
    }
}
