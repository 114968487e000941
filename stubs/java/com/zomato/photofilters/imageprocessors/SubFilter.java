/* Stand-in for the photo filter library the editor uses (not served by a registry): the pixel work is done here in plain Java. */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/** One step of a filter: changes the pixels of a mutable bitmap in place and returns it. */
public interface SubFilter {
    Bitmap process(Bitmap bitmap);
}
