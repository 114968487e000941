/* Stand-in for the ad SDK the app was built with (not rebuilt here): no ad is ever served. */
package c.c.b.a.a;

/** A banner size. */
public class g {
    /** The standard banner: 320 by 50 dp. */
    public static final g l = new g();
}
