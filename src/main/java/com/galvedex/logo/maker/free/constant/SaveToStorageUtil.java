/*
 * Saves a bitmap as a lossless PNG in a folder under the external storage root, creating the
 * folder when needed. Each file is named with the current time in milliseconds.
 */
package com.galvedex.logo.maker.free.constant;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes the older editor's logos as PNG files into the LogoMaker folder of external storage. */
public class SaveToStorageUtil {

    public static void saveBitmap(Bitmap bitmap) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "LogoMaker");
        // An existing folder skips mkdirs. A folder that neither exists nor can be made is
        // reported as an IOException rather than failing later when the stream opens.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "Logo_" + System.currentTimeMillis() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
