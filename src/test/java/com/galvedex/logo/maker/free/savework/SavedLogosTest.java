/*
 * Robolectric tests for two saved-logo galleries and the ShareLogoImage viewer they open.
 * SaveLogoGallery reads MediaStore rows, which the stub provider keeps, while LogoSaveWorkGallery
 * lists PNG files in the external LogoMaker folder. setUp resets the shared static state, which is
 * the print job, the ad counter and the image cache, so tests cannot leak into each other. It also
 * grants storage permission and registers the provider. The helpers run in a fixed order. save
 * writes rows and files, grid waits for a load and checks the count, and open taps the first cell,
 * checks request code 45 and builds the viewer from the sent intent. delete drives the confirm
 * dialog for either gallery.
 */
package com.galvedex.logo.maker.free.savework;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.print.*;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.logo.maker.free.R;
import com.galvedex.logo.maker.free.worksaved.LogoSaveWorkGallery;
import com.logo.maker.app.common.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import devicestub.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The Printer shadow replaces PrintManager.print for every test in this class and returns no
 * PrintJob, so a print tap only leaves its job name behind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SavedLogosTest.Printer.class)
public class SavedLogosTest {
    /** Records the print job. */
    @Implements(PrintManager.class)
    public static class Printer {
        /**
         * Static so the test can read what the shadow captured. setUp clears it so a stale name
         * cannot pass printAndMoreApps.
         */
        static String job;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            job = name;
            return null;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver cr = app.getContentResolver();
    /**
     * The root the stub provider resolves relative_path under, which lets tests name a saved row's
     * file as ext/DCIM/Skysol_LogoMaker/<name>.
     */
    private final File ext = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        // AsyncTask background work runs at once on the calling thread; whatever the task posts
        // back to the main looper still needs idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The permission starts granted; withoutPermissionOnlyToast revokes it for its own run.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Serves the "media" authority, so Media.EXTERNAL_CONTENT_URI and openOutputStream on its
        // rows reach the stub provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Printer.job = null;
        // adCounter is static and survives across tests. It starts at 0 so that one viewer open
        // gives the 1 asserted in galleryListsLogosViewerShowsOne.
        AppUtils.adCounter = 0;
        // The ImageLoader singleton keeps decoded bitmaps between tests, which would let a
        // thumbnail or viewer load succeed without reading the file.
        ImageLoader.getInstance().clearMemoryCache();
    }

    /** Saves a logo as the editor does on Q+. */
    private Uri save(String name) throws Exception {
        ContentValues v = new ContentValues();
        v.put(Media.DISPLAY_NAME, name);
        v.put(Media.MIME_TYPE, "image/png");
        v.put(Media.RELATIVE_PATH, "DCIM/Skysol_LogoMaker");
        // The returned uri ends in the new row id. openOutputStream then writes the file the stub
        // placed at DCIM/Skysol_LogoMaker/<name>.
        Uri uri = cr.insert(Media.EXTERNAL_CONTENT_URI, v);
        try (OutputStream out = cr.openOutputStream(uri)) {
            png(out);
        }
        return uri;
    }

    private static void png(OutputStream out) {
        // The 40 by 30 size is what later asserts use to recognise this image: width 40 in the
        // viewer and height 30 through the share uri.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView grid(Activity gallery, int logos) {
        idle();
        // The two galleries use different layouts, so the recycler id is picked by the activity's
        // class.
        RecyclerView grid = gallery.findViewById(gallery instanceof SaveLogoGallery ? R.id.saveLogoRecyclerView : R.id.recyclerView);
        assertEquals(logos, grid.getAdapter().getItemCount());
        return grid;
    }

    /** Taps the first logo and starts the viewer with the intent sent. */
    private static ShareLogoImage open(Activity gallery, RecyclerView grid) throws Exception {
        // Child 0 is the first laid-out cell. After idle() in grid this is adapter position 0.
        grid.getChildAt(0).performClick();
        IntentForResult sent = shadowOf(gallery).getNextStartedActivityForResult();
        // Both galleries must start the viewer for a result with code 45; the same intent is then
        // used to build the viewer.
        assertEquals(45, sent.requestCode);
        ShareLogoImage viewer = Robolectric.buildActivity(ShareLogoImage.class, sent.intent).setup().get();
        // A viewer load ends either with a bitmap or with a failure toast, so waiting on either
        // lets the failure test reuse this helper.
        waitFor(() -> viewer.bitmap != null || ShadowToast.getLatestToast() != null);
        return viewer;
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Polls at most 250 times with 20 ms sleeps, about 5 seconds. It returns quietly on
        // timeout and leaves the failure to the caller's asserts.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private SaveLogoGallery gallery() {
        return Robolectric.buildActivity(SaveLogoGallery.class).setup().get();
    }

    @Test
    public void galleryListsLogosViewerShowsOne() throws Exception {
        Uri first = save("a.png");
        save("b.png");
        var gallery = gallery();
        RecyclerView grid = grid(gallery, 2);
        var viewer = open(gallery, grid);
        // Cell 0 opens the first inserted row, so the gallery lists a.png before b.png.
        assertEquals(first.toString(), viewer.imageUrl);
        ImageView thumb = (ImageView) ((ViewGroup) grid.getChildAt(1)).getChildAt(0);
        // Thumbnails arrive later through ImageLoader, so the second cell is polled rather than
        // read at once.
        waitFor(() -> thumb.getDrawable() != null);
        assertNotNull(thumb.getDrawable());
        assertEquals(40, viewer.bitmap.getWidth());
        assertNotNull(viewer.mainImage.getDrawable());
        assertEquals(1, AppUtils.adCounter);
    }

    @Test
    public void emptyGalleriesSayEmpty() {
        var gallery = gallery();
        // The empty result of the load is delivered through the main looper, so the toast only
        // appears after idle().
        idle();
        assertEquals("Empty List.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, gallery.emptyImage.getVisibility());
        ShadowToast.reset();
        // With no LogoMaker folder on external storage, the work gallery must also report an empty
        // list.
        Robolectric.buildActivity(LogoSaveWorkGallery.class).setup();
        idle();
        assertEquals("Empty List.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWhileLoadingClosesTheDialog() {
        List<Runnable> loads = new ArrayList<>();
        // Queues the loads instead of running them, so each loading dialog is still up when its
        // screen is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        for (Class<? extends Activity> screen : List.of(SaveLogoGallery.class, LogoSaveWorkGallery.class)) {
            var controller = Robolectric.buildActivity(screen).setup();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // Destroying the screen mid-load must dismiss its dialog, or the window would outlive
            // the activity.
            controller.pause().stop().destroy();
            assertFalse(loading.isShowing());
        }
        // Runs the queued loads only after both screens are gone, so the test also covers loads
        // finishing late.
        loads.forEach(Runnable::run);
        idle();
    }

    @Test
    public void withoutPermissionOnlyToast() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without the permission the gallery finishes during setup and only shows the toast.
        assertTrue(gallery().isFinishing());
        assertEquals("First Enable Storage Permission.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Robolectric.buildActivity(LogoSaveWorkGallery.class).setup();
        assertEquals("First Enable Storage Permission.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableLogoFailsToLoad() throws Exception {
        save("a.png");
        var gallery = gallery();
        RecyclerView grid = grid(gallery, 1);
        // Removes the file but keeps its row, so the gallery still lists the logo and the viewer's
        // decode fails.
        new File(ext, "DCIM/Skysol_LogoMaker/a.png").delete();
        assertNull(open(gallery, grid).bitmap);
        assertEquals("Could not load this logo.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAtOnceWithoutAd() throws Exception {
        save("a.png");
        // With the counter preset to 1, the share tap starts the chooser directly and leaves the
        // counter at 1.
        AppUtils.adCounter = 1;
        var gallery = gallery();
        var viewer = open(gallery, grid(gallery, 1));
        viewer.findViewById(R.id.shareBtn).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream goes through the app's own provider, not the MediaStore uri. Decoding it back
        // to height 30 proves it holds the saved PNG.
        assertEquals("com.galvedex.logo.maker.free.provider", stream.getAuthority());
        assertEquals(30, BitmapFactory.decodeStream(cr.openInputStream(stream)).getHeight());
        assertEquals(1, AppUtils.adCounter);
        // Deleting the row also deletes its file in the stub, so the second share tap must start
        // nothing.
        cr.delete(Uri.parse(viewer.imageUrl), null, null);
        shadowOf(viewer).clearNextStartedActivities();
        viewer.findViewById(R.id.shareBtn).performClick();
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void printAndMoreApps() throws Exception {
        save("a.png");
        var gallery = gallery();
        var viewer = open(gallery, grid(gallery, 1));
        viewer.findViewById(R.id.printBtn).performClick();
        // The job name is fixed and does not depend on the saved file's name.
        assertEquals("brightline.jpg - image print", Printer.job);
        viewer.findViewById(R.id.moreBtn).performClick();
        // With nothing able to handle the store link, the tap only shows a toast. After a resolver
        // entry for that exact intent is registered, the same tap starts it.
        assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Brightline+Studio"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.Page";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, info);
        viewer.findViewById(R.id.moreBtn).performClick();
        assertEquals(store.getData(), shadowOf(viewer).getNextStartedActivity().getData());
    }

    /** Cancel keeps the logo; Yes deletes it (row and file) and the gallery reloads without it. */
    private void delete(Activity gallery, File file) throws Exception {
        var viewer = open(gallery, grid(gallery, 2));
        viewer.findViewById(R.id.deleteBtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel must close the dialog and keep both the viewer and the file.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing() || viewer.isFinishing() || !file.exists());
        viewer.findViewById(R.id.deleteBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(viewer.isFinishing() && !file.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        // Hands the viewer's result back to the gallery, which must reload and now list one logo.
        shadowOf(gallery).receiveResult(viewer.getIntent(), Activity.RESULT_OK, null);
        grid(gallery, 1);
    }

    @Test
    public void deleteFromGallery() throws Exception {
        Uri first = save("a.png");
        save("b.png");
        delete(gallery(), new File(ext, "DCIM/Skysol_LogoMaker/a.png"));
        try (Cursor row = cr.query(first, null, null, null, null)) {
            // The MediaStore row is gone too, not just the file.
            assertEquals(0, row.getCount());
        }
    }

    @Test
    public void myWorkListsFolderAndDeletes() throws Exception {
        File dir = new File(ext, "LogoMaker");
        dir.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (OutputStream out = new FileOutputStream(new File(dir, name))) {
                png(out);
            }
        }
        // listFiles gives no fixed order, so whichever file comes first is the one that must be
        // deleted.
        delete(Robolectric.buildActivity(LogoSaveWorkGallery.class).setup().get(), dir.listFiles()[0]);
    }
}
