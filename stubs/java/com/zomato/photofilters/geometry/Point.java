/* Stand-in for the photo filter library the editor uses (not served by a registry): the pixel work is done here in plain Java. */
package com.zomato.photofilters.geometry;

/** A knot of a tone curve: input level x maps to output level y, both 0 to 255. */
public class Point {
    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
