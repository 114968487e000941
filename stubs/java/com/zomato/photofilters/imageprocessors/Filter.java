/* Stand-in for the photo filter library the editor uses (not served by a registry): the pixel work is done here in plain Java. */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** A filter: its sub-filters, applied in order. */
public class Filter {
    private final List<SubFilter> subFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    /** Applies every sub-filter in turn to a mutable copy of the input, which is left as it was. */
    public Bitmap processFilter(Bitmap input) {
        Bitmap out = input.copy(Bitmap.Config.ARGB_8888, true);
        for (SubFilter subFilter : subFilters) {
            out = subFilter.process(out);
        }
        return out;
    }
}
