/* Stand-in for the photo filter library the editor uses (not served by a registry): the pixel work is done here in plain Java. */
package c.g.a.b.c;

import android.graphics.Bitmap;

/** Contrast: scales every colour channel's distance from mid-grey by the factor (1 keeps it). */
public class b_2 implements c.g.a.b.b_2 {
    private final float factor;

    public b_2(float factor) {
        this.factor = factor;
    }

    @Override
    public Bitmap a(Bitmap bitmap) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            table[v] = Tables.clamp((v - 128) * factor + 128);
        }
        return Tables.apply(bitmap, table, table, table);
    }
}
