/*
 * Builds LogoActivity, adds a text sticker through the add-text dialog, and then checks how each
 * footer panel changes that sticker. Every click and swatch pick is followed by draining the main
 * looper, so posted UI work has finished before any assertion runs. Results are read from the
 * sticker's own textView: its properties, or pixels of that view drawn alone, so the canvas and
 * other stickers don't affect counts. Fields a and t are shared by the helpers; addText switches
 * the selection to the new sticker, while t keeps pointing at the first one unless a test
 * reassigns it.
 */
package com.galvedex.logo.maker.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.logo.editor.ui.handlers.sticker.TextSticker;
import devicestub.MediaStoreProvider;

/** The text jobs of the main editor, each started from the launcher with text added in the text popup. */
@RunWith(RobolectricTestRunner.class)
public class LogoTextTest {

    /**
     * Each pair is a footer button and the panel it opens. The panel test expects each button to
     * show its own panel and hide the other ten.
     */
    private static final int[][] PANELS = {{R.id.controlImageView, R.id.controlTxtPanelView}, {R.id.colorImageView, R.id.colorPanelView},
            {R.id.alignImageView, R.id.alignTxtPanelView}, {R.id.gredientImageView, R.id.gredientTxtPanelView},
            {R.id.opacityImageView, R.id.opacityTxtPanelView}, {R.id.resizeImageView, R.id.resizeTxtPanelView},
            {R.id.rotateImageView, R.id.rotateTxtPanelView}, {R.id.spaceImageView, R.id.spaceTxtPanelView},
            {R.id.shadowImageView, R.id.shadowTxtPanelView}, {R.id.strokeImageView, R.id.strokeTxtPanelView},
            {R.id.fontsImageView, R.id.fontTxtPanelView}};

    private LogoActivity a;
    private TextSticker t;

    @Before
    public void start() {
        a = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Every test begins with one selected text sticker reading "Logo".
        t = addText("Logo");
    }

    private TextSticker addText(String text) {
        click(R.id.addTxtBtn);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editText)).setText(text);
        d.findViewById(R.id.txtOK).performClick();
        idle();
        // Relies on the activity making the new sticker current once OK is pressed.
        return (TextSticker) a.currentSticker;
    }

    private static void idle() {
        // Runs every queued main-looper task, advancing the clock past delayed ones.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private SeekBar bar(int id) {
        return a.findViewById(id);
    }

    private void pickRow(int list, int row) {
        ((RecyclerView) a.findViewById(list)).getChildAt(row).performClick();
        idle();
    }

    private static void pickColor(int color) {
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(color).performClick();
        idle();
    }

    private boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private Bitmap drawn() {
        // Draws only the sticker's text view at its own size.
        Bitmap b = Bitmap.createBitmap(t.textView.getWidth(), t.textView.getHeight(), Bitmap.Config.ARGB_8888);
        t.textView.draw(new Canvas(b));
        return b;
    }

    /** Pixels of b of exactly this colour. */
    private static int pixels(Bitmap b, int color) {
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                n += b.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void addTextNeedsTextAndAddsASelectedLayer() {
        click(R.id.addTxtBtn);
        Dialog d = ShadowDialog.getLatestDialog();
        // With the field empty, OK shows a toast and the dialog stays open.
        d.findViewById(R.id.txtOK).performClick();
        assertEquals("No Text Enter..", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals("Logo", t.textView.getText().toString());
        assertSame(a.canvasView, t.getParent());
        // New stickers go in at index 0 of stickerViews; the copy test below relies on the same
        // order.
        assertSame(t, a.stickerViews.get(0));
        assertEquals(1, a.layerIds.size());
        assertTrue(shown(R.id.txtOptionalFooter));
    }

    @Test
    public void editMoveAndCopy() {
        click(R.id.controlImageView);
        click(R.id.editTxtBtn);
        // The edit dialog opens holding the sticker's current text.
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.editText);
        assertEquals("Logo", input.getText().toString());
        input.setText("Brand");
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOK).performClick();
        assertEquals("Brand", t.textView.getText().toString());
        float x = t.getX(), y = t.getY();
        // Right twice and left once leave one step right; up twice and down once leave one step
        // up. The expected +10 and -10 mean each press moves 10 px.
        for (int id : new int[]{R.id.txtRightMoveBtn, R.id.txtRightMoveBtn, R.id.txtLeftMoveBtn, R.id.txtUpMoveBtn, R.id.txtUpMoveBtn, R.id.txtDowntMoveBtn}) {
            click(id);
        }
        assertEquals(x + 10, t.getX(), 0.01);
        assertEquals(y - 10, t.getY(), 0.01);
        click(R.id.alignImageView);
        click(R.id.alignBoldBtn);
        click(R.id.controlImageView);
        click(R.id.copyTxtBtn);
        TextSticker copy = (TextSticker) a.currentSticker;
        assertNotSame(t, copy);
        assertSame(copy, a.stickerViews.get(0));
        assertEquals(2, a.layerIds.size());
        assertEquals("Brand", copy.textView.getText().toString());
        // The copy carries the bold style set on the original.
        assertTrue(copy.textView.getTypeface().isBold());
    }

    @Test
    public void colourFromPaletteAndPicker() {
        click(R.id.colorImageView);
        pickRow(R.id.colorPanelRecyclerView, 3);
        assertEquals(Color.parseColor(a.colorPalette[3]), t.textView.getCurrentTextColor());
        click(R.id.colorPickerBtn);
        pickColor(Color.BLUE);
        assertEquals(Color.BLUE, t.textView.getCurrentTextColor());
        // The picker sets the text colour and also records it as the activity's current colour.
        assertEquals(Color.BLUE, a.currentColor);
    }

    @Test
    public void gradientsAreSeededByAngleAndDrawn() {
        t = addText("Logo maker");
        click(R.id.gredientImageView);
        click(R.id.linear_Img);
        SeekBar length = bar(R.id.seekBarLinearColorControl);
        // Type 1 is linear; its length starts at half the text width, and the length bar's maximum
        // is the full width.
        assertEquals(1, t.getGradientType());
        assertEquals(t.getTxtWidth() / 2, t.getLinearGradientHeight());
        assertEquals(t.getTxtWidth(), length.getMax());
        assertEquals(t.getTxtWidth() / 2, length.getProgress());
        // Rotation progress picks the length seed: 2 gives half the height, 1 gives half of
        // getTxtTriangleLine, and 0 goes back to the width axis before the length is set to 5.
        bar(R.id.seekBarRotation).setProgress(2);
        assertEquals(t.getTxtHeight() / 2, t.getLinearGradientHeight());
        bar(R.id.seekBarRotation).setProgress(1);
        assertEquals(t.getTxtTriangleLine() / 2, t.getLinearGradientHeight());
        bar(R.id.seekBarRotation).setProgress(0);
        length.setProgress(5);
        assertEquals(5, t.getLinearGradientHeight());
        idle();
        // The default gradient ends are opaque pure red and pure blue, so both must show up in the
        // drawing.
        assertTrue(pixels(drawn(), Color.RED) > 0 && pixels(drawn(), Color.BLUE) > 0);

        click(R.id.color_x_box);
        pickColor(Color.GREEN);
        assertEquals(Color.GREEN, t.getGradientFirstColor());
        assertEquals(Color.GREEN, ((ColorDrawable) a.findViewById(R.id.color_x_box).getBackground()).getColor());
        // Swapping the first colour to green removes every pure red pixel, and the swatch box
        // shows the new colour.
        assertEquals(0, pixels(drawn(), Color.RED));

        click(R.id.radial_Img);
        // Integer division: a text height of 120 gives 120 / 12 = 10, then 10 / 2 = 5.
        assertEquals(t.getTxtHeight() / 12 / 2, t.getRadialGradientHeight());
        assertTrue(shown(R.id.seekBarRadialColorControl) && !shown(R.id.seekBarLinearColorControl));
        click(R.id.reflected_Img);
        // Type 3 takes a third of the text height and hides both the rotation bar and the radial
        // bar.
        assertEquals(3, t.getGradientType());
        assertEquals(t.getTxtHeight() / 3, t.getSweepGradientHeight());
        assertTrue(!shown(R.id.seekBarRotation) && !shown(R.id.seekBarRadialColorControl));

        click(R.id.radial_Img);
        bar(R.id.seekBarRotation).setProgress(5);
        addText("Two");
        click(R.id.linear_Img);
        bar(R.id.seekBarRotation).setProgress(2);
        t.performClick();
        // The angle of 5 set on the first sticker survives setting 2 on the second, so the bars
        // load each sticker's own values when it is selected.
        assertEquals(5, t.getRadialGradientAngle());

        TextSticker wide = addText("A much wider logo text");
        click(R.id.linear_Img);
        int wideLength = wide.getLinearGradientHeight();
        addText("N");
        click(R.id.linear_Img);
        wide.performClick();
        idle();
        // Selecting the wide text again keeps its length instead of seeding it from the short "N".
        assertEquals(wideLength, wide.getLinearGradientHeight());
    }

    @Test
    public void fontCapsBoldItalicUnderlineAndAlignment() {
        // In a proportional font "i" is narrow; a monospaced font gives it a full cell, so the
        // width must grow.
        float sans = t.textView.getPaint().measureText("iiii");
        click(R.id.fontsImageView);
        RecyclerView fonts = a.findViewById(R.id.fontPanelRecyclerView);
        for (int i = 0; i < fonts.getChildCount(); i++) {
            if (((TextView) fonts.getChildAt(i)).getText().toString().contains("Mono")) {
                fonts.getChildAt(i).performClick();
            }
        }
        assertTrue(t.textView.getPaint().measureText("iiii") > sans);
        click(R.id.alignImageView);
        for (int id : new int[]{R.id.alignCapitalBtn, R.id.alignBoldBtn, R.id.alignItalicBtn, R.id.alignUnderlineBtn, R.id.algnLftBtn}) {
            click(id);
        }
        // The four style toggles combine, giving all caps, bold italic and underline together.
        assertTrue(t.textView.isAllCaps());
        assertEquals(Typeface.BOLD_ITALIC, t.textView.getTypeface().getStyle());
        assertTrue((t.textView.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals(Gravity.LEFT, t.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // A second underline tap turns it off, and the right and centre buttons replace the left
        // gravity.
        click(R.id.alignUnderlineBtn);
        click(R.id.algnRi8Btn);
        assertEquals(0, t.textView.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        assertEquals(Gravity.RIGHT, t.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(R.id.algnCenterBtn);
        assertEquals(Gravity.CENTER_HORIZONTAL, t.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void rotateOpacityAndSizeBySeekAndButtons() {
        click(R.id.rotateImageView);
        bar(R.id.seekBarTxtRotate).setProgress(90);
        click(R.id.rotate_ri8ImgView);
        // The bar sets 90 and each button press adds or takes 5: 90 + 5 = 95, then 95 - 10 = 85.
        assertEquals(95, t.getRotation(), 0.01);
        click(R.id.rotate_lftImgView);
        click(R.id.rotate_lftImgView);
        assertEquals(85, t.getRotation(), 0.01);
        click(R.id.opacityImageView);
        click(R.id.opcty_NegImg);
        // Starting fully opaque, minus takes one step of 15, giving 240 of 255. From a bar value
        // of 100, plus gives 115.
        assertEquals(240 / 255f, t.textView.getAlpha(), 0.001);
        bar(R.id.seekBarOpaCity).setProgress(100);
        click(R.id.opcty_PlusImg);
        assertEquals(115, t.getAlphaVal());
        click(R.id.resizeImageView);
        SeekBar size = bar(R.id.seekBarResize);
        assertEquals(135, size.getMax());
        size.setProgress(100);
        click(R.id.resize_PlusImg);
        click(R.id.resize_NegImg);
        click(R.id.resize_NegImg);
        // 100 + 1 - 2 = 99. The value is in sp, so the text size in px is 99 times scaledDensity.
        assertEquals(99, t.getTextSizeVal());
        assertEquals(99 * a.getResources().getDisplayMetrics().scaledDensity, t.textView.getTextSize(), 0.01);

        // With the size panel open, a second text shows its own size, and tapping the first shows its size again.
        TextSticker second = addText("Two");
        // A new text starts at size 40, and the open bar follows whichever sticker is selected.
        assertEquals(40, size.getProgress());
        t.performClick();
        assertEquals(99, size.getProgress());
        assertEquals(40, second.getTextSizeVal());
    }

    @Test
    public void shadowStrokeAndSpacing() {
        click(R.id.shadowImageView);
        click(R.id.shadowUpImageView);
        // Up sets dy to -2; each down adds 2, so -2 + 4 = 2.
        assertEquals(-2, t.textView.getShadowDy(), 0.01);
        click(R.id.shadowDownImageView);
        click(R.id.shadowDownImageView);
        assertEquals(2, t.textView.getShadowDy(), 0.01);
        bar(R.id.seekBarShadow).setProgress(40);
        // Radius is the bar value divided by 4: 40 gives 10.
        assertEquals(10, t.textView.getShadowRadius(), 0.01);
        pickRow(R.id.shadowPanelRecyclerView, 0);
        assertEquals(Color.WHITE, t.textView.getShadowColor());
        click(R.id.shadowColorPickerBtn);
        pickColor(Color.GREEN);
        assertEquals(Color.GREEN, t.textView.getShadowColor());
        float x = t.getX() + t.textView.getPaddingLeft();
        bar(R.id.seekBarShadow).setProgress(100);
        // A larger shadow grows the padding, but the sticker moves so the text itself stays in
        // place on screen.
        assertEquals(x, t.getX() + t.textView.getPaddingLeft(), 0.01);
        Bitmap b = drawn();
        // The bottom-centre pixel stays fully transparent, so the shadow fits inside that padding.
        assertEquals(0, b.getPixel(b.getWidth() / 2, b.getHeight() - 1));

        click(R.id.strokeImageView);
        // A large text with a wide stroke leaves many pure-colour stroke pixels to count.
        t.setTextSizeVal(100);
        idle();
        bar(R.id.strokeSizeSeekBar).setProgress(50);
        click(R.id.strokeColorPickerBtn);
        pickColor(Color.RED);
        assertTrue(pixels(drawn(), Color.RED) > 0);
        bar(R.id.strokeOpctySeekBar).setProgress(0);
        // Stroke opacity 0 hides the red stroke completely.
        assertEquals(0, pixels(drawn(), Color.RED));
        pickRow(R.id.strokePanelRecyclerView, 0);
        bar(R.id.strokeOpctySeekBar).setProgress(255);
        // Row 0 of the stroke list gives a white stroke once it is fully opaque.
        assertTrue(pixels(drawn(), Color.WHITE) > 0);

        click(R.id.spaceImageView);
        bar(R.id.seekBarLetterSpace).setProgress(50);
        bar(R.id.seekBarLineSpace).setProgress(20);
        // Letter spacing is the bar value over 100, so 50 gives 0.5; line spacing takes the value
        // in px as is.
        assertEquals(0.5f, t.textView.getLetterSpacing(), 0.001);
        assertEquals(20, t.textView.getLineSpacingExtra(), 0.01);
    }

    @Test
    public void eachPanelButtonKeepsOnlyItsPanelAndCloseClearsTheSelection() {
        for (int[] panel : PANELS) {
            click(panel[0]);
            for (int[] other : PANELS) {
                assertEquals(other == panel, shown(other[1]));
            }
        }
        // The loop ended on the fonts panel, so this second tap closes it and clears fontTxtOpen.
        click(R.id.fontsImageView);
        assertTrue(!shown(R.id.fontTxtPanelView) && !a.fontTxtOpen);
        click(R.id.bar_closeImg);
        // Closing the footer clears the selection and hides the text footer.
        assertNull(a.currentSticker);
        assertTrue(!shown(R.id.txtOptionalFooter));
    }

    @Test
    public void textIsInTheSavedImage() {
        shadowOf(a.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        click(R.id.colorImageView);
        click(R.id.colorPickerBtn);
        pickColor(Color.RED);
        click(R.id.saveBtn);
        // Answers the save dialog with its unSaveNo button.
        ShadowDialog.getLatestDialog().findViewById(R.id.unSaveNo).performClick();
        try (Cursor c = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            c.moveToFirst();
            // The first row's "_data" column holds the saved file's path, which is decoded to look
            // for the red text.
            assertTrue(pixels(BitmapFactory.decodeFile(c.getString(c.getColumnIndex("_data"))), Color.RED) > 0);
        }
    }

    @Test
    public void shapeFramesTheText() {
        click(R.id.addShapeBtn);
        // Shape row 3 gives the text a background, and row 0 removes it again.
        pickRow(R.id.shapeRecyclerView, 3);
        assertTrue(t.textView.getBackground() != null);
        pickRow(R.id.shapeRecyclerView, 0);
        assertNull(t.textView.getBackground());
    }
}
