/* Stand-in for the ad SDK the app was built with (not rebuilt here): no ad is ever served. */
package c.c.b.a.a;

import android.content.Context;

/** The banner view the screens add to their ad layouts. */
public class i extends k {
    public i(Context context) {
        super(context);
    }
}
