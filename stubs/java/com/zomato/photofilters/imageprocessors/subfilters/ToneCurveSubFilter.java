/* Stand-in for the photo filter library the editor uses (not served by a registry): the pixel work is done here in plain Java. */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Tone curves: the rgb curve is applied to all three channels, then the red, green and blue
 * curves each to its own; a null curve leaves its channels as they are. Levels between knots are
 * interpolated linearly.
 */
public class ToneCurveSubFilter implements SubFilter {
    private final Point[] rgb, red, green, blue;

    public ToneCurveSubFilter(Point[] rgb, Point[] red, Point[] green, Point[] blue) {
        this.rgb = rgb;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int[] all = table(rgb, null);
        return Tables.apply(bitmap, table(red, all), table(green, all), table(blue, all));
    }

    /** The curve as a lookup table, applied after the table before (null: identity). */
    static int[] table(Point[] knots, int[] before) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            int in = before == null ? v : before[v];
            table[v] = knots == null ? in : Tables.clamp(level(knots, in));
        }
        return table;
    }

    static float level(Point[] knots, int x) {
        if (x <= knots[0].x) {
            return knots[0].y;
        }
        for (int k = 1; k < knots.length; k++) {
            if (x <= knots[k].x) {
                Point p = knots[k - 1], q = knots[k];
                // Joins knots with straight lines; the library fits a Bezier curve through them,
                // so levels between knots come out differently.
                return p.y + (q.y - p.y) * (x - p.x) / (q.x - p.x);
            }
        }
        return knots[knots.length - 1].y;
    }
}
