/*
 * Shows the files saved in the "LogoMaker" folder on external storage as a three-column grid.
 * onCreate sizes the cells from the screen and, if storage write permission is granted, starts
 * MyGalleryAsy. That task shows a progress dialog, fills arrayList off the main thread through
 * getSDCardImages, then hands the list, cell sizes and imageClickListener to a
 * LogoSaveWorkAdapter. Tapping a tile opens ShareLogoImage, and a RESULT_OK reply clears the list
 * and reloads it the same way.
 */
package com.galvedex.logo.maker.free.worksaved;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.galvedex.logo.maker.free.R;
import com.galvedex.logo.maker.free.listener.ImageClickListener;
import com.galvedex.logo.maker.free.savework.ShareLogoImage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LogoSaveWorkGallery extends AppCompatActivity {

    private AdView mAdView;
    private int cellWidth, cellHeight;
    private ArrayList<String> arrayList = new ArrayList<>();
    private RecyclerView recyclerView;
    private MyGalleryAsy myGalleryAsy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logo_save_work_gallery);

        // Add Facebook Ads Banner
        mAdView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.adLayout4);
        adContainer.addView(mAdView);
        mAdView.loadAd();

        // Find the cell width and height
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Splits the screen width across the grid's three columns, less 30 px; a 1080 x 1920
        // screen gives cells 330 px wide and 480 px tall.
        cellWidth = (displaymetrics.widthPixels / 3) - 30;
        cellHeight = (displaymetrics.heightPixels / 4);

        // Find RecyclerView and fill it with the saved images
        recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Without the permission no load task runs, so the grid never gets an adapter and only the
        // toast appears.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "First Enable Storage Permission.", Toast.LENGTH_LONG).show();
        } else {
            myGalleryAsy = new MyGalleryAsy(this);
            myGalleryAsy.execute();
        }
    }

    final ImageClickListener imageClickListener = new ImageClickListener() {
        @Override
        public void clickOnImage(int position) {
            // The entry is the full path string built by getSDCardImages, and only an entry equal
            // to "empty.png", ignoring case, is left unopened.
            if (!arrayList.get(position).equalsIgnoreCase("empty.png")) {
                Intent intent = new Intent(LogoSaveWorkGallery.this, ShareLogoImage.class);
                intent.putExtra("ImgUrl", arrayList.get(position));
                startActivityForResult(intent, 45);
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the current grid as it is.
        if (resultCode == Activity.RESULT_OK) {
            arrayList.clear();
            arrayList = new ArrayList<>();
            // Detaching the adapter stops the grid from drawing the old list while the new load
            // runs.
            recyclerView.setAdapter(null);
            myGalleryAsy = new MyGalleryAsy(this);
            myGalleryAsy.execute();
        }
    }

    /**
     * Runs on the task's background thread and only appends, so callers must clear arrayList
     * first. Each entry is the folder's file URI, a "/", and the entry name. A missing folder, a
     * non-directory, or a null listing adds nothing. Subfolders are listed too, in whatever order
     * File.list returns.
     */
    private void getSDCardImages() {
        File file = new File(Environment.getExternalStorageDirectory(), "LogoMaker");
        if (file.exists()) {
            if (file.isDirectory()) {
                String path = Uri.fromFile(file).toString();
                path += "/";
                String[] names = file.list();
                if (names != null) {
                    for (String name : names) {
                        arrayList.add(path + name);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A failure while destroying the ad is swallowed so the dialog cleanup and super.onDestroy
        // still run.
        try {
            if (mAdView != null) {
                mAdView.destroy();
            }
        } catch (Exception e) {
            // ignored
        }
        // A load still running when the screen goes (rotation, back) must not leave its dialog's
        // window behind.
        if (myGalleryAsy != null && myGalleryAsy.dialog != null) {
            myGalleryAsy.dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Static and holding the activity only weakly, so a pending load does not keep a closed
     * activity alive. Each step returns early once the activity is gone or finishing.
     */
    static class MyGalleryAsy extends AsyncTask<Void, Void, Void> {

        private ProgressDialog dialog;
        private WeakReference<LogoSaveWorkGallery> workWeakReference;

        MyGalleryAsy(LogoSaveWorkGallery startGallery) {
            workWeakReference = new WeakReference<>(startGallery);
        }

        @Override
        protected void onPreExecute() {
            final LogoSaveWorkGallery startGallery = workWeakReference.get();
            if (startGallery == null) {
                return;
            }
            if (startGallery.isFinishing()) {
                return;
            }
            // Indeterminate spinner with no title, shown until onPostExecute.
            dialog = ProgressDialog.show(startGallery, "", "Loading ...", true);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Checked again because the activity may have closed since onPreExecute.
            final LogoSaveWorkGallery startGallery = workWeakReference.get();
            if (startGallery == null) {
                return null;
            }
            if (startGallery.isFinishing()) {
                return null;
            }
            startGallery.getSDCardImages();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            dialog.dismiss();
            final LogoSaveWorkGallery startGallery = workWeakReference.get();
            if (startGallery == null) {
                return;
            }
            if (startGallery.isFinishing()) {
                return;
            }
            // The adapter shares the activity's own list object rather than a copy of it.
            LogoSaveWorkAdapter logoSaveWorkAdapter = new LogoSaveWorkAdapter(startGallery, startGallery.arrayList, startGallery.cellWidth, startGallery.cellHeight, startGallery.imageClickListener);
            startGallery.recyclerView.setAdapter(logoSaveWorkAdapter);
            if (startGallery.arrayList.size() <= 0) {
                Toast.makeText(startGallery, "Empty List.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
