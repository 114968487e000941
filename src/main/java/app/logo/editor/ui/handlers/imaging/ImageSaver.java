/*
 * Does all its work in the constructor. It builds a timestamped name and opens a stream, through a
 * MediaStore insert with a relative DCIM path on Q and later or as a plain file in public DCIM
 * before that. It compresses the bitmap at quality 100, has the media scanner index the file on
 * the older path, and reports the outcome with a toast.
 */
package app.logo.editor.ui.handlers.imaging;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a logo where SaveLogoGallery looks for it: the Skysol_LogoMaker folder of DCIM, through
 * the MediaStore from Android Q on. The extension (".jpeg" or ".png") picks the format; a toast
 * tells the outcome.
 */
public class ImageSaver {
    private static final String FOLDER = "Skysol_LogoMaker";

    public ImageSaver(Context context, Bitmap bitmap, String extension) {
        // Any extension other than exactly ".png" gives JPEG, yet the extension is still appended
        // to the name as given.
        boolean png = ".png".equals(extension);
        // Millisecond timestamps keep the names of successive saves distinct, e.g.
        // Logo_<millis>.jpeg.
        String name = "Logo_" + System.currentTimeMillis() + extension;
        String mimeType = png ? "image/png" : "image/jpeg";
        File file = null;
        try {
            OutputStream out;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + FOLDER);
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A null URI is turned into an IOException so that the failure toast is shown.
                if (uri == null) {
                    throw new IOException("No media store");
                }
                out = resolver.openOutputStream(uri);
            } else {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), FOLDER);
                // The mkdirs result is not checked. A missing folder shows up as a
                // FileNotFoundException from the stream below, which is caught as IOException.
                dir.mkdirs();
                file = new File(dir, name);
                out = new FileOutputStream(file);
            }
            // try-with-resources closes the stream however compress ends. PNG ignores the quality
            // value.
            try (OutputStream stream = out) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, stream);
            }
            // file is set only on the pre-Q path, so only a directly written file is scanned.
            if (file != null) {
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, null);
            }
            Toast.makeText(context, "Logo saved as " + (png ? "PNG" : "JPEG") + " in DCIM/" + FOLDER, Toast.LENGTH_LONG).show();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(context, "Logo not saved.", Toast.LENGTH_LONG).show();
        }
    }
}
