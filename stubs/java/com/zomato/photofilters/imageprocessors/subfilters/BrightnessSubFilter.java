/* Stand-in for the photo filter library the editor uses (not served by a registry): the pixel work is done here in plain Java. */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

/** Brightness: adds the level (-255 to 255) to every colour channel. */
public class BrightnessSubFilter implements SubFilter {
    private final int level;

    public BrightnessSubFilter(int level) {
        this.level = level;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            table[v] = Math.max(0, Math.min(255, v + level));
        }
        return Tables.apply(bitmap, table, table, table);
    }
}
