/* Stand-in for the photo filter library the editor uses (not served by a registry): the pixel work is done here in plain Java. */
package c.g.a.b;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** A filter: its sub-filters, applied in order. */
public class a_2 {
    public final List<b_2> a = new ArrayList<>();

    /** Applies every sub-filter in turn to a mutable copy of the input, which is left as it was. */
    public Bitmap a(Bitmap input) {
        Bitmap out = input.copy(Bitmap.Config.ARGB_8888, true);
        for (b_2 subFilter : a) {
            out = subFilter.a(out);
        }
        return out;
    }
}
