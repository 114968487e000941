/*
 * Drives LogoMakerActivity under Robolectric and checks its results by drawing the editPhoto view
 * into a bitmap and reading pixels. Small helpers open a list and tap an item, confirm the text
 * dialog, pick a colour swatch, send touches at the canvas's middle height, and count or sample
 * pixels. Pixel colours are compared with a tolerance of under 10 per channel because edges may
 * blend, while counts need exact ARGB matches. Each test starts from a fresh activity built in
 * setUp, so undo and redo history never carries over between tests.
 */
package com.galvedex.logo.maker.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.logo.maker.free.worksaved.LogoSaveWorkGallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class LogoMakerActivityTest {
    /**
     * RGB values without alpha; they are compared with pixels that have been masked with 0xFFFFFF.
     */
    private static final int BG = 0xF3EEE2, RED_LOGO = 0xD32F2F, BLUE_LOGO = 0x1976D2, PURPLE_LOGO2 = 0x7B1FA2;
    private LogoMakerActivity a;
    private View canvas;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(LogoMakerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LogoMakerActivity.class)).setup().get();
        canvas = a.findViewById(R.id.editPhoto);
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private View list() {
        return a.findViewById(R.id.logoViewList);
    }

    /** Opens the list of btn and taps its item i (assets listed by name). */
    private void pick(int btn, int i) {
        click(btn);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Lays the shared list out at a fixed 2000 by 100 px so its items exist as child views
        // before getChildAt(i) is clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 100);
        rv.getChildAt(i).performClick();
    }

    /**
     * Passing null leaves whatever the field already holds and just confirms it. The dialog must
     * close even when the text is empty.
     */
    private void text(String s) {
        click(R.id.txtBtn);
        Dialog d = ShadowDialog.getLatestDialog();
        if (s != null) {
            ((EditText) d.findViewById(R.id.editTxt)).setText(s);
        }
        d.findViewById(R.id.okButton).performClick();
        assertFalse(d.isShowing());
    }

    private void pickColour(int colour) {
        click(R.id.fontColorBtn);
        // Swatches are found by their tag; the int is boxed to an Integer, and findViewWithTag
        // compares tags with equals.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(colour).performClick();
    }

    private Bitmap shot() {
        Bitmap b = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(b));
        return b;
    }

    /** The RGB of b at its centre moved right by dx. */
    private static int at(Bitmap b, int dx) {
        // For a bitmap 1080 px wide with dx 80, this reads x = 620 on the middle row. Alpha is
        // masked off.
        return b.getPixel(b.getWidth() / 2 + dx, b.getHeight() / 2) & 0xFFFFFF;
    }

    private static void near(int expected, int actual) {
        // Shifts 0, 8 and 16 test blue, green and red. For example, 0xD32F2F against 0xD0302E
        // differs by 3, 1 and 1, so it passes.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < 10);
        }
    }

    /**
     * Counts exact ARGB matches, so only fully opaque pixels of that colour count, not blended
     * edge pixels.
     */
    private int count(int argb) {
        Bitmap b = shot();
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                n += b.getPixel(x, y) == argb ? 1 : 0;
            }
        }
        return n;
    }

    private void touch(int action, float x) {
        // Uses a down time of 0 and no meta state; y is always the canvas's vertical centre, so
        // only x moves.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, canvas.getHeight() / 2f, 0));
    }

    private void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoIsPlacedOverTheBackgroundDraggedAndReplacedInPlace() {
        assertTrue(canvas.getWidth() > 0);
        near(BG, shot().getPixel(0, 0) & 0xFFFFFF);
        pick(R.id.logoBtn, 0);
        // Picking an item also closes the list.
        assertEquals(View.GONE, list().getVisibility());
        near(RED_LOGO, at(shot(), 0));
        float cx = canvas.getWidth() / 2f;
        touch(MotionEvent.ACTION_DOWN, cx);
        touch(MotionEvent.ACTION_MOVE, cx + 80);
        touch(MotionEvent.ACTION_UP, cx + 80);
        near(BG, at(shot(), 0));
        near(RED_LOGO, at(shot(), 80));
        // The second logo takes the place of the first at its dragged spot, not at the centre.
        pick(R.id.logoBtn, 1);
        near(BLUE_LOGO, at(shot(), 80));
        click(R.id.undoBtn);
        near(RED_LOGO, at(shot(), 80));
        click(R.id.undoBtn);
        near(BG, at(shot(), 80));
        // Only two undo steps exist: placing the logo and replacing it. The drag is not recorded,
        // or this third undo would find a step.
        click(R.id.undoBtn);
        assertToast("No step for Undo");
    }

    @Test
    public void listsToggleAndSwap() {
        click(R.id.logoBtn);
        assertEquals(View.VISIBLE, list().getVisibility());
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Both list buttons share one RecyclerView and swap its adapter; tapping the open list's
        // button again hides it.
        RecyclerView.Adapter<?> logos = rv.getAdapter();
        assertEquals(3, logos.getItemCount());
        click(R.id.fontBtn);
        assertEquals(View.VISIBLE, list().getVisibility());
        assertNotSame(logos, rv.getAdapter());
        assertEquals(3, rv.getAdapter().getItemCount());
        click(R.id.fontBtn);
        assertEquals(View.GONE, list().getVisibility());
        click(R.id.logoBtn2);
        // arrow hides the bottom bar along with any open list, and arrowUp brings both the bar and
        // the arrow back.
        click(R.id.arrow);
        assertEquals(View.GONE, list().getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bottomView).getVisibility());
        click(R.id.arrowUp);
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottomView).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.arrow).getVisibility());
    }

    @Test
    public void undoThenRedoAcrossTwoCategories() {
        click(R.id.redoBtn);
        assertToast("No step for Redo");
        // Logos from the two lists are stacked at the same centre, so the top one decides the
        // sampled pixel.
        pick(R.id.logoBtn, 0);
        pick(R.id.logoBtn2, 0);
        near(PURPLE_LOGO2, at(shot(), 0));
        click(R.id.undoBtn);
        near(RED_LOGO, at(shot(), 0));
        click(R.id.undoBtn);
        near(BG, at(shot(), 0));
        click(R.id.redoBtn);
        near(RED_LOGO, at(shot(), 0));
        click(R.id.redoBtn);
        near(PURPLE_LOGO2, at(shot(), 0));
        click(R.id.redoBtn);
        assertToast("No step for Redo");
    }

    @Test
    public void textPopupFontAndColour() {
        // Font and colour need text first; the toast strings must match exactly as written,
        // spelling included.
        text("");
        assertToast("No Text Enter..");
        pick(R.id.fontBtn, 0);
        assertToast("No Txt Enter..");
        pickColour(Color.BLUE);
        assertToast("No Text Enter..");
        text("Logo");
        // New text is drawn in opaque red by default.
        assertTrue(count(Color.RED) > 0);
        // Confirming the same text again, and cancelling at 202, add no undo step. Four steps
        // remain (Logo, LOGO, font, colour), so undo 214 removes the last text and undo 216 finds
        // none.
        text(null);
        text("LOGO");
        click(R.id.txtBtn);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editTxt)).setText("Other");
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Bitmap sans = shot();
        pick(R.id.fontBtn, 1);
        assertFalse(sans.sameAs(shot()));
        pickColour(Color.BLUE);
        assertEquals(0, count(Color.RED));
        assertTrue(count(Color.BLUE) > 0);
        click(R.id.undoBtn);
        click(R.id.undoBtn);
        assertTrue(count(Color.RED) > 0);
        click(R.id.undoBtn);
        click(R.id.undoBtn);
        assertEquals(0, count(Color.RED));
        click(R.id.undoBtn);
        assertToast("No step for Undo");
    }

    @Test
    public void undoAndRedoPutBackTheTextsColourAndFont() {
        text("Reed Bay");
        pickColour(Color.BLUE);
        // Undoing a colour change brings the red back.
        click(R.id.undoBtn);
        assertTrue(count(Color.RED) > 0);
        pickColour(Color.BLUE);
        assertEquals(0, count(Color.RED));
        assertTrue(count(Color.BLUE) > 0);
        click(R.id.undoBtn);
        pick(R.id.fontBtn, 1);
        Bitmap redInFont = shot();
        click(R.id.undoBtn);
        click(R.id.redoBtn);
        // Redo must reproduce the same pixels exactly, font included.
        assertTrue(redInFont.sameAs(shot()));
        click(R.id.undoBtn);
        // After the font step is undone, replacing the text keeps the default font. Redo restores
        // that exact bitmap.
        text("Moss Hill");
        Bitmap mossInDefaultFont = shot();
        click(R.id.undoBtn);
        click(R.id.redoBtn);
        assertTrue(mossInDefaultFont.sameAs(shot()));
    }

    @Test
    public void resetAfterConfirm() {
        // Reset with nothing on the canvas only shows a toast.
        click(R.id.resetBtn);
        assertToast("No Step For Reset..");
        pick(R.id.logoBtn, 0);
        text("Logo");
        click(R.id.resetBtn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-looper tasks so the confirmed reset has taken effect before the canvas is
        // drawn.
        shadowOf(getMainLooper()).idle();
        near(BG, at(shot(), 0));
        assertEquals(0, count(Color.RED));
        click(R.id.undoBtn);
        // Reset also clears undo history, and the canvas still takes new logos afterwards.
        assertToast("No step for Undo");
        pick(R.id.logoBtn2, 0);
        near(PURPLE_LOGO2, at(shot(), 0));
    }

    @Test
    public void saveWritesTheCanvasAndMyWorkOpensTheGallery() throws Exception {
        // Grants the storage permission first so the save goes ahead instead of stopping to ask.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(R.id.logoBtn, 0);
        click(R.id.saveBtn);
        assertToast("Image successfully saved in SD card.");
        File[] files = new File(Environment.getExternalStorageDirectory(), "LogoMaker").listFiles();
        // The external storage is empty in each test, so exactly one file is expected. Its pixels
        // must match what the canvas showed.
        assertEquals(1, files.length);
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(files[0]));
        near(RED_LOGO, at(saved, 0));
        near(BG, saved.getPixel(0, 0) & 0xFFFFFF);
        click(R.id.myWorkBtn);
        assertEquals(LogoSaveWorkGallery.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The back key finishes the activity.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }
}
