/*
 * Feeds CropRotateActivity a small picture through a file Uri and checks the result each of the
 * Done, Cancel and unreadable-Uri paths sets.
 */
package com.galvedex.logo.maker.free;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import com.galvedex.logo.maker.free.addimage.CropRotateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropRotateActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the crop screen as LogoActivity does: the picker's result redirected, Uri as data. */
    private CropRotateActivity open(Uri uri) {
        // The data Uri is the activity's only input; the class is set so Robolectric builds the
        // right component.
        Intent picked = new Intent().setData(uri).setClass(app, CropRotateActivity.class);
        return Robolectric.buildActivity(CropRotateActivity.class, picked).setup().get();
    }

    /** A 300x100 picture, top half red, bottom half blue. */
    private Uri picture() throws Exception {
        Bitmap picture = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // Filling blue, then clipping to the top 50 rows before filling red, leaves red above
        // blue.
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, 300, 50);
        canvas.drawColor(Color.RED);
        File file = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri can be opened through the ContentResolver, which is how the activity reads
        // it.
        return Uri.fromFile(file);
    }

    @Test
    public void rotatesAQuarterTurnCropsToTheCanvasShapeAndReturnsBytes() throws Exception {
        CropRotateActivity a = open(picture());
        // Rotate is pressed before Done, so the result comes from the turned 100x300 bitmap.
        a.findViewById(R.id.cropRotate).performClick();
        a.findViewById(R.id.cropDone).performClick();
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        byte[] bytes = shadowOf(a).getResultIntent().getByteArrayExtra("BytesImage");
        Bitmap crop = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        int w = app.getResources().getDisplayMetrics().widthPixels;
        int h = app.getResources().getDisplayMetrics().heightPixels / 2;
        // The turned picture is 100 wide and 300 high. Whenever half the screen height is at most
        // three times the screen width, it is relatively taller than the box, so cropRect spans
        // the full 100 width. No scaling follows while the screen is wider than 100 pixels.
        assertEquals(100, crop.getWidth());
        // Same integer arithmetic as cropRect: ch = 100 * h / w. Example: w = 320 and h = 235 give
        // 23500 / 320 = 73 rows.
        assertEquals(100 * h / w, crop.getHeight());
        // A clockwise quarter turn puts the red top on the right.
        assertEquals(Color.BLUE, crop.getPixel(10, crop.getHeight() / 2));
        // Both samples sit at mid-height, 10 pixels in from each side.
        assertEquals(Color.RED, crop.getPixel(90, crop.getHeight() / 2));
        assertTrue(a.isFinishing());
    }

    @Test
    public void cancelAndAnUnreadableUriCloseWithoutResult() throws Exception {
        CropRotateActivity cancelled = open(picture());
        cancelled.findViewById(R.id.cropCancel).performClick();
        // The file does not exist, so opening it throws and onCreate finishes before any layout.
        CropRotateActivity unreadable = open(Uri.fromFile(new File(app.getCacheDir(), "missing.png")));
        for (CropRotateActivity a : new CropRotateActivity[] {cancelled, unreadable}) {
            assertTrue(a.isFinishing());
            // Neither path calls setResult, so the default RESULT_CANCELED with no intent remains.
            assertEquals(RESULT_CANCELED, shadowOf(a).getResultCode());
            assertNull(shadowOf(a).getResultIntent());
        }
    }
}
