/* Stand-in for the photo filter library the editor uses (not served by a registry): the pixel work is done here in plain Java. */
package c.g.a.b.c;

import android.graphics.Bitmap;

import c.g.a.b.b_2;

/** Brightness: adds the level (-255 to 255) to every colour channel. */
public class a_2 implements b_2 {
    private final int level;

    public a_2(int level) {
        this.level = level;
    }

    @Override
    public Bitmap a(Bitmap bitmap) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            table[v] = Math.max(0, Math.min(255, v + level));
        }
        return Tables.apply(bitmap, table, table, table);
    }
}
