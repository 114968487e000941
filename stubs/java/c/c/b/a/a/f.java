/* Stand-in for the ad SDK the app was built with (not rebuilt here): no ad is ever served. */
package c.c.b.a.a;

/** An ad request, built from its builder. */
public class f {
    public f(a_2 builder) {
    }

    /** The request builder. */
    public static class a_2 {
    }
}
