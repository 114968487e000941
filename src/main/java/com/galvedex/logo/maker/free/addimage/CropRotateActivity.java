/*
 * Reads a picture from the intent's data Uri and shrinks it so its longer side fits the screen
 * height. The user can then rotate it and slide a crop frame over it, and the cropped image goes
 * back as compressed bytes. The bitmap in source is the only image state: rotation replaces it,
 * and cropRect derives the frame from its size, the box shape and offset each time the frame is
 * needed. showPreview redraws a dimmed copy after every change, and Done encodes the frame's
 * pixels; Cancel or an unreadable Uri finishes with no result.
 */
package com.galvedex.logo.maker.free.addimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvedex.logo.maker.free.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Rotates the picture of the data Uri in quarter turns and crops it to the canvas area's shape
 * (screen width by half the screen height); Done returns the result's bytes under "BytesImage".
 */
public class CropRotateActivity extends AppCompatActivity
        implements View.OnClickListener, View.OnTouchListener {
    private Bitmap source;
    private ImageView preview;
    /**
     * The canvas box size in pixels, read from the display in onCreate. Only its ratio shapes the
     * frame, and Done uses it as the largest size it returns.
     */
    private int boxWidth;
    private int boxHeight;
    /** Where the crop frame sits along the axis it can move on, from 0 (start) to 1 (end). */
    private float offset = 0.5f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        boxWidth = metrics.widthPixels;
        boxHeight = metrics.heightPixels / 2;
        // A missing or unreadable Uri throws, for example FileNotFoundException, or decodes to
        // null. Either way source ends null and the screen closes below without setting a result,
        // so the caller sees RESULT_CANCELED.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            source = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            source = null;
        }
        if (source == null) {
            finish();
            return;
        }
        // Nothing larger than the screen is needed: the result is fitted into the canvas box.
        float scale = Math.min(1f,
                (float) metrics.heightPixels / Math.max(source.getWidth(), source.getHeight()));
        if (scale < 1f) {
            source = Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale),
                    Math.round(source.getHeight() * scale), true);
        }
        setContentView(R.layout.activity_crop_rotate);
        preview = findViewById(R.id.cropImage);
        preview.setOnTouchListener(this);
        findViewById(R.id.cropRotate).setOnClickListener(this);
        findViewById(R.id.cropCancel).setOnClickListener(this);
        findViewById(R.id.cropDone).setOnClickListener(this);
        showPreview();
    }

    /** The largest rectangle of the canvas box's shape inside the picture, placed by offset. */
    private Rect cropRect() {
        int w = source.getWidth();
        int h = source.getHeight();
        // Compares aspect ratios by cross-multiplying in long, so large sizes cannot overflow int.
        // Example: a 1000x500 picture with a 1080x1170 box gives 1000*1170 > 500*1080, so the
        // picture is relatively wider. Then cw = 500*1080/1170 = 461 and left = round(539*0.5) =
        // 270, giving the frame 270..731 by 0..500.
        if ((long) w * boxHeight > (long) h * boxWidth) {
            // Math.max keeps the frame at least one pixel wide, so createBitmap in Done never gets
            // a zero size.
            int cw = Math.max(1, (int) ((long) h * boxWidth / boxHeight));
            int left = Math.round((w - cw) * offset);
            return new Rect(left, 0, left + cw, h);
        }
        // Otherwise the frame spans the full width and offset moves it vertically. Equal ratios
        // land here with a frame covering the whole picture.
        int ch = Math.max(1, (int) ((long) w * boxHeight / boxWidth));
        int top = Math.round((h - ch) * offset);
        return new Rect(0, top, w, top + ch);
    }

    /** Shows the whole picture with the part outside the crop frame dimmed. */
    private void showPreview() {
        // Dimming works on a mutable ARGB_8888 copy, so source keeps its pixels for the crop; a
        // new copy is made on every redraw.
        Bitmap shown = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(shown);
        // The DIFFERENCE clip leaves only the area outside the frame drawable, so the translucent
        // black fill darkens everything except the frame.
        canvas.clipRect(cropRect(), Region.Op.DIFFERENCE);
        canvas.drawColor(0xAA000000);
        preview.setImageBitmap(shown);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cropRotate) {
            Matrix matrix = new Matrix();
            // A clockwise quarter turn in screen coordinates, which swaps width and height. offset
            // is kept, so the frame stays at the same fraction along whichever axis is now free.
            matrix.postRotate(90);
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                    matrix, true);
            showPreview();
        } else if (v.getId() == R.id.cropDone) {
            Rect r = cropRect();
            // The frame always lies inside source, because offset is clamped to 0..1 and the frame
            // is never larger than the picture.
            Bitmap crop = Bitmap.createBitmap(source, r.left, r.top, r.width(), r.height());
            // Only a frame wider than the box is scaled, and then to exactly the box size, which
            // keeps its aspect up to rounding. Smaller crops are returned at their own size.
            if (crop.getWidth() > boxWidth) {
                crop = Bitmap.createScaledBitmap(crop, boxWidth, boxHeight, true);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // A picture with an alpha channel goes out as PNG so its transparency survives; an
            // opaque one goes out as JPEG at quality 90.
            crop.compress(crop.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    90, bytes);
            setResult(RESULT_OK, new Intent().putExtra("BytesImage", bytes.toByteArray()));
            finish();
        } else {
            // Cancel lands here and finishes without setResult, so the caller gets RESULT_CANCELED
            // and no data.
            finish();
        }
    }

    /** A touch moves the crop frame's centre to the touched point of the picture. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Matrix inverse = new Matrix();
        // The inverted image matrix maps the touch point, once padding is removed, from view
        // coordinates into pixels of the shown copy. That copy has the same size as source.
        preview.getImageMatrix().invert(inverse);
        float[] p = {event.getX() - preview.getPaddingLeft(),
                event.getY() - preview.getPaddingTop()};
        inverse.mapPoints(p);
        Rect r = cropRect();
        int free = source.getWidth() - r.width();
        // Puts the frame's centre on the touched point: offset = (point - half frame) / free room.
        // Example: a 1000-wide picture with a 461-wide frame has 539 free, and a touch at x = 500
        // gives (500 - 230.5) / 539 = 0.5. When no room is free horizontally, the vertical axis is
        // used instead.
        offset = free > 0 ? (p[0] - r.width() / 2f) / free
                : (p[1] - r.height() / 2f) / (source.getHeight() - r.height());
        // If the frame fills the picture on both axes, the division is 0/0 and gives NaN, which
        // falls back to the centre. A nonzero value over 0 gives infinity, which is clamped like
        // every other value, so the frame never leaves the picture.
        offset = Float.isNaN(offset) ? 0.5f : Math.max(0f, Math.min(1f, offset));
        showPreview();
        return true;
    }
}
