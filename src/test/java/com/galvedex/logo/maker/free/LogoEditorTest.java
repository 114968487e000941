/*
 * Starts LogoActivity fresh before each test, with storage permissions and the MediaStore provider
 * in place. Each test drives it only through views, dialogs, results and touch events, and checks
 * public fields such as currentSticker, stickerViews, layerIds, canvasView and bgLayer. The
 * helpers idle after each step so posted work has run before the asserts. answer acts as the
 * started screen returning RESULT_OK, and render and drag read and move views in their own
 * coordinates.
 */
package com.galvedex.logo.maker.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import app.logo.editor.ui.handlers.AppUtils;
import app.logo.editor.ui.handlers.LayerDragListener;
import app.logo.editor.ui.handlers.sticker.BitmapSticker;
import app.logo.editor.ui.handlers.sticker.base.GradientBackground;
import com.galvedex.logo.maker.free.addimage.AddImageActivity;
import com.galvedex.logo.maker.free.addimage.CropRotateActivity;
import com.galvedex.logo.maker.free.logocollection.LogosPagerActivity;
import com.galvedex.logo.maker.free.savework.SaveLogoGallery;
import com.woxthebox.draglistview.DragListView;
import devicestub.MediaStoreProvider;

/** The logo, background, effect, shape, layer and save jobs of the main editor, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LogoEditorTest {
    /**
     * Each row holds a menu button, the footer panel it opens and the seek bar inside that panel.
     * The row order matches the values array in logoPanelsKeepTheirMenuCodeAndDriveTheLogo.
     */
    private static final int[][] LOGO_PANELS = {{R.id.seekBarLogoXImageView, R.id.logoFooterX, R.id.seekBarLogoX},
            {R.id.seekBarLogoYImageView, R.id.logoFooterY, R.id.seekBarLogoY}, {R.id.seekBarLogoZImageView, R.id.logoFooterZ, R.id.seekBarLogoZ},
            {R.id.seekBarLogoSizeImageView, R.id.logoFooterResize, R.id.seekBarLogoResize1},
            {R.id.seekBarLogoAlphaImageView, R.id.logoFooterOpacity, R.id.seekBarLogoOpacity}};
    private LogoActivity a;

    @Before
    public void start() {
        // Permissions and the provider must exist before the activity is built, since saving and
        // the gallery use them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        a = Robolectric.buildActivity(LogoActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // runToEndOfTasks advances the main looper's clock through every queued task, delayed ones
        // included, whereas idle runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    private void click(int id) {
        // The idle afterwards lets any work the click posts finish before the caller asserts.
        a.findViewById(id).performClick();
        idle();
    }

    private boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private SeekBar bar(int id) {
        return a.findViewById(id);
    }

    private View row(RecyclerView list, int position) {
        // Idling first lets the RecyclerView lay out. A position that is not laid out gives a null
        // holder and a NullPointerException here.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View row(int list, int position) {
        return row((RecyclerView) a.findViewById(list), position);
    }

    /** Starts the activity's pending request and answers it. */
    private Intent answer(Class<?> expected, int requestCode, Intent result) {
        // Takes the next start-for-result the activity has made and fails if its request code, or
        // its class when one is given, differs.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        if (expected != null) {
            assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        }
        // Delivers RESULT_OK with the given data to the activity, as the started screen would. The
        // started intent is returned so callers can inspect what was sent.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
        return started.intent;
    }

    private BitmapSticker addLogo() {
        click(R.id.addLogoBtn);
        // The picker is answered with request code 4 and the FolderNam and ImageNam extras; the
        // new logo is then read back as the current sticker.
        answer(LogosPagerActivity.class, 4, new Intent().putExtra("FolderNam", "warior").putExtra("ImageNam", "warior_2.png"));
        return (BitmapSticker) a.currentSticker;
    }

    private void pickColor(Dialog picker, int index) {
        // Assumes the picker dialog's content holds a single grid as its first child. index
        // selects a cell; index 1 is asserted elsewhere to give red.
        ViewGroup grid = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        grid.getChildAt(index).performClick();
        idle();
    }

    /** A touch drag on the view from (x, y) by (dx, dy), in its own coordinates. */
    private static void drag(View view, float x, float y, float dx, float dy) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Sends events at times 0, 1 and 2 ms with no modifier keys: DOWN at (x, y), then MOVE
            // and UP at (x + dx, y + dy). With dx and dy both 0 the gesture is a tap.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], x + (i > 0 ? dx : 0), y + (i > 0 ? dy : 0), 0));
        }
        idle();
    }

    private static Bitmap render(View view) {
        // The view must be laid out, since its current width and height size the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void opensWithGridHelpAndBackDialog() {
        // A fresh start shows the help view, one ad view in its container and a canvas area half
        // the screen high.
        assertTrue(shown(R.id.helpView));
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.adLayoutLogoScreen)).getChildCount());
        assertEquals(a.screenHeight / 2, a.findViewById(R.id.canvasArea).getHeight());
        assertFalse(shown(R.id.waterMarkView));
        click(R.id.helpImage);
        assertFalse(shown(R.id.helpView));
        click(R.id.gridImage);
        assertTrue(shown(R.id.grid_back));
        // A new instance keeps the grid shown and the help hidden, so both choices outlast the
        // activity.
        a = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertTrue(shown(R.id.grid_back));
        assertFalse(shown(R.id.helpView));
        a.onBackPressed();
        // Back opens the discard dialog, and its Yes finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.unSaveYes).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void watermarkDialogWithoutAdKeepsTheTag() {
        LogoActivity.showRemoveWatermarkDialog(a);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no rewarded video available, Yes only shows a toast and closes the dialog; the
        // watermark setting stays on.
        dialog.findViewById(R.id.unSaveYes).performClick();
        assertEquals("No video available.", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertTrue(AppUtils.isWatermarkEnabled(a));
    }

    @Test
    public void addLogoMakesASelectedLayerOnTop() {
        BitmapSticker first = addLogo();
        BitmapSticker second = addLogo();
        assertSame(second, a.currentSticker);
        // The newest logo becomes current and is first in stickerViews and layerIds, with id "2".
        // It is also stacked above the first logo in the canvas.
        assertSame(second, a.stickerViews.get(0));
        assertEquals("2", a.layerIds.get(0).second);
        assertSame(a.canvasView, second.getParent());
        assertTrue(a.canvasView.indexOfChild(second) > a.canvasView.indexOfChild(first));
        assertTrue(shown(R.id.logoOptionalFooter));
        // The picked asset arrives as a 48-pixel-wide bitmap.
        assertEquals(48, ((BitmapDrawable) first.imageView.getDrawable()).getBitmap().getWidth());
        // A zero-length drag is a tap and selects the first logo again.
        drag(first, 50, 50, 0, 0);
        assertSame(first, a.currentSticker);
        float x = first.getX();
        drag(first, 50, 50, 30, 20);
        // A 30-pixel horizontal drag moves the logo by exactly 30 pixels.
        assertEquals(x + 30, first.getX(), 0.01);
        // The save view clears the selection.
        click(R.id.saveView);
        assertNull(a.currentSticker);
    }

    @Test
    public void logoPanelsKeepTheirMenuCodeAndDriveTheLogo() {
        BitmapSticker logo = addLogo();
        // Values for the X, Y, Z, size and opacity bars, in LOGO_PANELS order.
        int[] values = {30, 40, 50, 120, 100};
        for (int i = 0; i < LOGO_PANELS.length; i++) {
            click(LOGO_PANELS[i][0]);
            for (int j = 0; j < LOGO_PANELS.length; j++) {
                // Each menu button shows its own panel and hides the other four.
                assertEquals(i == j, shown(LOGO_PANELS[j][1]));
            }
            bar(LOGO_PANELS[i][2]).setProgress(values[i]);
        }
        // The X bar's 30 is read back as the Y rotation and the view's rotationY. The Y bar's 40
        // comes back as the X rotation, and the Z bar's 50 as the sticker's rotation.
        assertEquals(30, logo.getYRotate());
        assertEquals(30f, logo.imageView.getRotationY(), 0);
        assertEquals(40, logo.getXRotate());
        assertEquals(50f, logo.getRotation(), 0);
        // Width is a quarter of the screen plus the size bar's progress. Alpha is the opacity
        // progress over 255, so 100 gives about 0.392.
        assertEquals(a.screenWidth / 4 + 120, logo.getLayoutParams().width);
        assertEquals(100 / 255f, logo.imageView.getAlpha(), 0.001);
        click(R.id.seekBarLogoAlphaImageView);
        // Tapping the opacity button a second time closes its panel.
        assertFalse(shown(R.id.logoFooterOpacity));

        click(R.id.logoColorImageView);
        assertTrue(shown(R.id.logoFooterColor));
        row(R.id.logoColorPanelRecyclerView, 3).performClick();
        // Palette index 3 is parsed from its colour string into tintColor, and the transparent
        // button then removes the colour filter.
        assertEquals(Color.parseColor(a.colorPalette[3]), logo.tintColor);
        click(R.id.transparentColorImg);
        assertNull(logo.imageView.getColorFilter());
        click(R.id.colorLogoPickerBtn);
        // The picker's second cell gives red and sets a colour filter again.
        pickColor(ShadowDialog.getLatestDialog(), 1);
        assertEquals(Color.RED, logo.tintColor);
        assertTrue(logo.imageView.getColorFilter() != null);

        click(R.id.logoBar_closeImg);
        // Closing the logo bar clears the selection and hides the logo footer.
        assertNull(a.currentSticker);
        assertFalse(shown(R.id.logoOptionalFooter));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void switchingLogosWithResizeOpenKeepsEachSize() {
        BitmapSticker first = addLogo();
        BitmapSticker second = addLogo();
        click(R.id.seekBarLogoSizeImageView);
        // The size bar opens at a quarter of the screen width, so an untouched logo is half the
        // screen wide. Setting 150 resizes only the current, second logo.
        assertEquals(a.screenWidth / 4, bar(R.id.seekBarLogoResize1).getProgress());
        bar(R.id.seekBarLogoResize1).setProgress(150);
        // Selecting the first logo moves the bar to that logo's own progress without changing
        // either logo's width.
        first.performClick();
        assertEquals(a.screenWidth / 2, first.getLayoutParams().width);
        assertEquals(a.screenWidth / 4 + 150, second.getLayoutParams().width);
        assertEquals(a.screenWidth / 4, bar(R.id.seekBarLogoResize1).getProgress());
        // Dragging from just inside the bottom-right corner by 20 pixels widens the first logo by
        // 20 and closes the resize panel.
        drag(first, first.getWidth() - 2, first.getHeight() - 2, 20, 20);
        assertEquals(a.screenWidth / 2 + 20, first.getLayoutParams().width);
        assertFalse(shown(R.id.logoFooterResize));
    }

    @Test
    public void backgroundFromCollectionGalleryAndColour() {
        click(R.id.addImageBtn);
        assertTrue(shown(R.id.bgOptionalFooter));
        click(R.id.bgCollectionImageView);
        // Request code 5 returns a drawable id, and the canvas background becomes a bitmap half
        // the screen high, the canvas area's height.
        answer(AddImageActivity.class, 5, new Intent().putExtra("AddImageBG", R.drawable.image_shape_01));
        assertEquals(a.screenHeight / 2, ((BitmapDrawable) a.canvasView.getBackground()).getBitmap().getHeight());

        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Pick";
        // Registering a resolver for ACTION_PICK on the images Uri gives the activity a gallery to
        // start.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        click(R.id.bgGalleryImageView);
        // The picked Uri is answered on request 201. The activity must then start
        // CropRotateActivity on request 222 with that Uri as its data.
        answer(null, 201, new Intent().setData(Uri.parse("content://media/external/images/media/3")));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Intent crop = answer(CropRotateActivity.class, 222, new Intent().putExtra("BytesImage", bytes.toByteArray()));
        assertEquals("content://media/external/images/media/3", crop.getDataString());
        // The 40x20 crop is fitted to the screen width, so its 2:1 shape gives a background half
        // the screen width high.
        assertEquals(a.screenWidth / 2, ((BitmapDrawable) a.canvasView.getBackground()).getBitmap().getHeight());

        click(R.id.bgColorImageView);
        assertTrue(shown(R.id.logoFooterColor));
        row(R.id.logoColorPanelRecyclerView, 4).performClick();
        // Palette index 4 becomes a ColorDrawable background, and transparent sets it to
        // Color.TRANSPARENT.
        assertEquals(Color.parseColor(a.colorPalette[4]), ((ColorDrawable) a.canvasView.getBackground()).getColor());
        click(R.id.transparentColorImg);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) a.canvasView.getBackground()).getColor());
        click(R.id.bgBar_closeImg);
        // Closing the background bar hides both the bar and the colour panel.
        assertFalse(shown(R.id.bgOptionalFooter));
        assertFalse(shown(R.id.logoFooterColor));
    }

    @Test
    public void backgroundGradientSeedsItsLengthByAngle() {
        click(R.id.addImageBtn);
        click(R.id.bgColorGradientImageView);
        assertTrue(shown(R.id.gredientBgPanelView));
        GradientBackground bg = a.bgLayer;
        int w = a.screenWidth, h = a.screenHeight / 2;
        click(R.id.linear_bg_Img);
        assertSame(bg, a.canvasView.getBackground());
        // The linear gradient starts with a length of half the canvas width, and the length bar
        // shows the same value.
        assertEquals(w / 2, bg.linearHeight);
        assertEquals(w / 2, bar(R.id.seekBarBgLinearColorControl).getProgress());
        Bitmap drawn = render(a.canvasView);
        // Sampled at mid-height, the left edge is red and the right edge blue.
        assertEquals(Color.RED, drawn.getPixel(0, h / 2));
        assertEquals(Color.BLUE, drawn.getPixel(w - 1, h / 2));
        // Each pair is a rotation bar step and the linearHeight it must produce: half the height,
        // half the diagonal, 0 and half the width. Example: w = 320 and h = 240 give 120, 200, 0
        // and 160.
        int[][] angleLength = {{2, h / 2}, {1, (int) Math.sqrt(w * w + h * h) / 2}, {7, 0}, {4, w / 2}};
        for (int[] pair : angleLength) {
            bar(R.id.seekBarBgRotation).setProgress(pair[0]);
            assertEquals(pair[1], bg.linearHeight);
        }
        click(R.id.radial_bg_Img);
        // The radial length starts at half of h / 12, which is also the bar's maximum; for h = 240
        // that is 10 of 20. The linear length bar is hidden in this mode.
        assertEquals(h / 12 / 2, bg.radialHeight);
        assertEquals(h / 12, bar(R.id.seekBarBgRadialColorControl).getMax());
        assertFalse(shown(R.id.seekBarBgLinearColorControl));
        click(R.id.reflected_bg_Img);
        // The reflected mode starts at a third of the height and hides the rotation bar.
        assertEquals(h / 3, bg.sweepHeight);
        assertFalse(shown(R.id.seekBarBgRotation));
        click(R.id.color_bg_x_box);
        // Picking cell 5 for the first colour moves it away from red.
        pickColor(ShadowDialog.getLatestDialog(), 5);
        assertNotEquals(Color.RED, bg.firstColor);
        // Tapping the gradient button again closes the panel.
        click(R.id.bgColorGradientImageView);
        assertFalse(shown(R.id.gredientBgPanelView));
    }

    @Test
    public void effectsFilterTheOriginalLogo() {
        click(R.id.addEffectBtn);
        // With no sticker, the effect button only shows a toast.
        assertEquals("No Sticker Found.", ShadowToast.getTextOfLatestToast());
        BitmapSticker logo = addLogo();
        Bitmap original = ((BitmapDrawable) logo.imageView.getDrawable()).getBitmap();
        click(R.id.addEffectBtn);
        RecyclerView list = a.findViewById(R.id.effectRecyclerView);
        // Twelve effects are offered. The sample pixel (24, 24) sits at the centre of the 48-pixel
        // logo.
        assertEquals(12, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        int once = ((BitmapDrawable) logo.imageView.getDrawable()).getBitmap().getPixel(24, 24);
        assertNotEquals(original.getPixel(24, 24), once);
        row(list, 0).performClick();
        // Applying the same effect again gives the same pixel, so each effect starts from the
        // original rather than from the last result.
        assertEquals(once, ((BitmapDrawable) logo.imageView.getDrawable()).getBitmap().getPixel(24, 24));
        // The last row must be scrolled into view before it can be found.
        list.scrollToPosition(11);
        row(list, 11).performClick();
        // The last effect restores the original bitmap object itself.
        assertSame(original, ((BitmapDrawable) logo.imageView.getDrawable()).getBitmap());
        click(R.id.addTxtBtn);
        Dialog text = ShadowDialog.getLatestDialog();
        ((EditText) text.findViewById(R.id.editText)).setText("Hi");
        text.findViewById(R.id.txtOK).performClick();
        click(R.id.addEffectBtn);
        row(R.id.effectRecyclerView, 0).performClick();
        // A text sticker made through the text dialog refuses effects with a toast.
        assertEquals("Effect apply only on Logo Sticker.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shapeClipsTheSelectedLogo() {
        click(R.id.addShapeBtn);
        assertEquals("No Sticker Found.", ShadowToast.getTextOfLatestToast());
        BitmapSticker logo = addLogo();
        click(R.id.addShapeBtn);
        assertTrue(shown(R.id.shapePanelView));
        // A point a fifth of the way into the content area from its top-left corner, past the
        // padding.
        int corner = logo.getPaddingLeft() + (logo.getWidth() - 2 * logo.getPaddingLeft()) / 5;
        assertNotEquals(0, render(logo).getPixel(corner, corner));
        row(R.id.shapeRecyclerView, 3).performClick();
        // Shape 3 makes that corner point transparent while the centre stays drawn.
        assertEquals(0, render(logo).getPixel(corner, corner));
        assertNotEquals(0, render(logo).getPixel(logo.getWidth() / 2, logo.getHeight() / 2));
    }

    @Test
    public void layersSelectReorderLockAndDelete() {
        click(R.id.layerOpenImage);
        // An empty layer list shows a toast instead of opening.
        assertEquals("No Sticker Found in Layer.", ShadowToast.getTextOfLatestToast());
        BitmapSticker first = addLogo();
        BitmapSticker second = addLogo();
        click(R.id.layerOpenImage);
        assertTrue(shown(R.id.layers_list));
        RecyclerView list = ((DragListView) a.findViewById(R.id.layers_list)).getRecyclerView();
        // The list shows the newest layer first, so row 1 is the first logo.
        row(list, 1).performClick();
        assertSame(first, a.currentSticker);

        // Moves the adapter item, then reports the end of the drag as the drag list would, so the
        // activity reorders its own lists.
        a.layerAdapter.changeItemPosition(0, 1);
        new LayerDragListener(a).onItemDragEnded(0, 1);
        assertSame(first, a.stickerViews.get(0));
        assertEquals("1", a.layerIds.get(0).second);
        // After the move the first logo is at index 0 with id "1" and draws above the second.
        assertTrue(a.canvasView.indexOfChild(first) > a.canvasView.indexOfChild(second));

        row(list, 0).findViewById(R.id.layerLock).performClick();
        assertTrue(first.locked);
        float x = first.getX();
        drag(first, 50, 50, 30, 0);
        // A locked layer ignores drags.
        assertEquals(x, first.getX(), 0);
        row(list, 0).findViewById(R.id.layerDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.unSaveYes).performClick();
        // Deleting a locked layer is refused with a toast, and its view stays on the canvas.
        assertEquals("Layer Locked..", ShadowToast.getTextOfLatestToast());
        assertSame(a.canvasView, first.getParent());
        row(list, 0).findViewById(R.id.layerLock).performClick();
        row(list, 0).findViewById(R.id.layerDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.unSaveYes).performClick();
        // Once unlocked, deleting detaches the view, clears the selection and leaves only the
        // second logo.
        assertNull(first.getParent());
        assertNull(a.currentSticker);
        assertEquals(1, a.layerIds.size());
        assertSame(second, a.stickerViews.get(0));
    }

    @Test
    public void saveWritesJpegOrPngWithTheTag() throws Exception {
        click(R.id.saveBtn);
        // An empty canvas refuses to save.
        assertEquals("Nothing to save.", ShadowToast.getTextOfLatestToast());
        addLogo();
        Bitmap tag = BitmapFactory.decodeResource(a.getResources(), R.drawable.tag);
        // Expected extension for each round: Yes saves JPEG, No saves PNG, and the third round
        // repeats PNG with the watermark turned off.
        String[] formats = {".jpeg", ".png", ".png"};
        for (int i = 0; i < 3; i++) {
            if (i == 2) {
                AppUtils.setWatermarkEnabled(a, false);
            }
            click(R.id.saveBtn);
            ShadowDialog.getLatestDialog().findViewById(i == 0 ? R.id.unSaveYes : R.id.unSaveNo).performClick();
            assertEquals(i == 0 ? "Logo saved as JPEG in DCIM/Skysol_LogoMaker" : "Logo saved as PNG in DCIM/Skysol_LogoMaker",
                    ShadowToast.getTextOfLatestToast());
            // Rows are sorted by _id, so the last row is the newest save and the count grows by
            // one each round.
            try (Cursor c = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "_id")) {
                assertEquals(i + 1, c.getCount());
                c.moveToLast();
                assertTrue(c.getString(c.getColumnIndexOrThrow("_display_name")).endsWith(formats[i]));
                assertEquals(i == 0 ? "image/jpeg" : "image/png", c.getString(c.getColumnIndexOrThrow("mime_type")));
                assertTrue(c.getString(c.getColumnIndexOrThrow("_data")).contains("/DCIM/Skysol_LogoMaker/"));
                Bitmap saved = BitmapFactory.decodeFile(c.getString(c.getColumnIndexOrThrow("_data")));
                // The saved image has the canvas width.
                assertEquals(a.canvasView.getWidth(), saved.getWidth());
                if (i > 0) {
                    // The sample is the centre of a tag-sized area 10 pixels in from the
                    // bottom-right corner. It must differ from white only while the watermark is
                    // on, and the JPEG round skips this check.
                    int pixel = saved.getPixel(saved.getWidth() - 10 - tag.getWidth() / 2, saved.getHeight() - 10 - tag.getHeight() / 2);
                    assertEquals(i == 1, pixel != Color.WHITE);
                }
            }
        }
        // Runs AsyncTasks inline so the gallery's load finishes during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SaveLogoGallery gallery = Robolectric.buildActivity(SaveLogoGallery.class).setup().get();
        idle();
        // The gallery lists all three saves.
        assertEquals(3, gallery.imagePaths.size());
    }
}
