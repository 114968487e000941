/*
 * One test builds each launcher activity and fails if any of them finishes during start. The order
 * of setup matters: the AsyncTask executor, the MediaStore provider and the permissions are all in
 * place before the first activity is built.
 */
package com.galvedex.logo.maker.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import devicestub.MediaStoreProvider;

/**
 * The app's start under Robolectric: resolves the launcher activities from the manifest, starts
 * each as the launcher does (device stand-ins registered, permissions granted as a user would) and
 * writes a PNG screenshot of each screen to target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherActivitiesResolveStartAndShow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // background loads finish before the shot
        // MediaStoreProvider answers queries for the MediaStore authority, so screens that list
        // saved images get a provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // setPackage limits the query to this app's own launcher entries as declared in its
        // manifest.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(2, launchers.size()); // LogoActivity and SaveLogoGallery
        File dir = new File("target/screenshots");
        dir.mkdirs();
        for (ResolveInfo info : launchers) {
            String name = info.activityInfo.name;
            // asSubclass fails at once if a resolved class is not an Activity; setup runs create,
            // start and resume.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                    new Intent(main).setClassName(app, name)).setup().get();
            // Runs posted work so the drawing below reflects anything queued during start.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(name + " closed at start", activity.isFinishing());
            View root = activity.getWindow().getDecorView();
            // After setup the decor view has its laid-out size, which sizes the bitmap.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            // Each screenshot is named after the activity's simple class name and is overwritten
            // on every run.
            try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
