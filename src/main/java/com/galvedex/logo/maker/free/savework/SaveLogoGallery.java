/*
 * Shows the user's saved logos as a three-column grid of thumbnails and opens a tapped logo in
 * ShareLogoImage. onCreate sizes the cells from the screen width and, when storage permission is
 * granted, starts LogoLoadTask. The task fills imagePaths off the main thread through
 * collectLogoPaths, then hands that list to a SavedLogoAdapter. When a logo screen returns
 * RESULT_OK, onActivityResult empties the list and runs a fresh task. A banner ad follows the
 * activity's pause, resume and destroy.
 */
package com.galvedex.logo.maker.free.savework;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.logo.maker.app.common.gallery.OnLogoClickListener;
import com.logo.maker.app.common.gallery.SavedLogoAdapter;
import com.galvedex.logo.maker.free.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SaveLogoGallery extends AppCompatActivity {

    public ImageView emptyImage;
    public RecyclerView logoRecycler;
    public LogoLoadTask loadTask;
	/**
	 * Pixel size of each grid cell, set once in onCreate and passed to every adapter the load task
	 * builds.
	 */
	public int thumbWidth, thumbHeight;
	
	public AdView adView;

    /**
     * Appends one address string per saved logo to the gallery's imagePaths without clearing it,
     * so callers start from an empty list. It runs on the task's background thread and builds
     * content: addresses on Android 10 and later, and file: addresses otherwise.
     */
    public static void collectLogoPaths(SaveLogoGallery gallery){

		// From Android 10 on, saved logos are looked up through the MediaStore
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projection = new String[]{
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID
            };

            // The LIKE pattern matches any image whose stored file path contains the folder name,
            // wherever that folder sits.
            String selection = MediaStore.Images.Media.DATA + " like ? ";
            String[] selectionArgs = new String[]{"%Skysol_LogoMaker%"}; // for folder name

            ContentResolver contentResolver = gallery.getContentResolver();
            Cursor cursor = contentResolver.query(
                    collection,
                    projection,
                    selection,
                    selectionArgs,
                    null
            );

            if(cursor != null) {
                while(cursor.moveToNext()) {
                    //Create a content Uri for image file
                    int imageId = cursor.getInt(1);

                    // Column 1 is _ID, following the projection order; appending it to the
                    // external images address gives one content address per row, e.g. ID 57
                    // becomes .../images/media/57.
                    Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);

                    Log.e("Path :", String.valueOf(contentUri));

                    gallery.imagePaths.add( contentUri.toString() );
                }
                cursor.close();
            }
        }else {
        	// Before Android 10 the public DCIM folder is listed directly; a missing folder adds
        	// nothing, which ends as the empty state.
        	File logoDir = new File(Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DCIM ).getAbsolutePath()
                    + File.separator + "Skysol_LogoMaker");

            if (logoDir.exists() && logoDir.isDirectory()) {
                // Uri.fromFile gives a file: address, and the trailing slash plus each entry name
                // makes one address per entry.
                String parentDir = Uri.fromFile(logoDir).toString() + "/";
                // Getting the list of file paths
                String[] imageList = logoDir.list();

                // list() returns null when the directory can't be read, and then nothing is added.
                if (imageList != null) {
                    for (String aFile : imageList) {
                        gallery.imagePaths.add(parentDir + aFile);
                    }
                }
            }
        }
    }
	
	@Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);

        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.save_logo_work);

		//Ads
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.bannerId));
        LinearLayout adLayout = findViewById(R.id.saveLogoAdLayout);
        adLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		
		DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Three columns with 30 px taken off each cell's width, and cells 30 px taller than wide:
        // a 1080 px wide screen gives 1080 / 3 - 30 = 330 by 360.
        thumbWidth = metrics.widthPixels / 3 - 30;
        thumbHeight = thumbWidth + 30;

        logoRecycler = findViewById(R.id.saveLogoRecyclerView);

        RecyclerView.LayoutManager layoutManager;
        layoutManager = new GridLayoutManager(this, 3);
        logoRecycler.setLayoutManager(layoutManager);

        emptyImage = findViewById(R.id.imgNoMedia);
        // Stays hidden until a finished load finds no logos.
        emptyImage.setVisibility(View.GONE);
		
        // Without the write storage permission the screen shows a notice and closes without
        // loading, which leaves loadTask null.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "First Enable Storage Permission.",
                    Toast.LENGTH_LONG).show();
            finish();
        } else {
		    loadTask = new LogoLoadTask(this);
		    loadTask.execute();
        }
	}
	
	// Reload the saved logos
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes keep the current grid as it is.
        if (resultCode == RESULT_OK) {
			imagePaths.clear();

			imagePaths = new ArrayList<String>();

			// Detaching the adapter keeps the grid from drawing the old entries while the new task
			// fills the fresh list.
			logoRecycler.setAdapter(null);

			loadTask = new LogoLoadTask(this);

			loadTask.execute();
        }
	}

    /**
     * Static nested, so it holds the activity only through a weak reference; each step checks that
     * the activity still exists and isn't finishing before touching it.
     */
    public static class LogoLoadTask extends AsyncTask<Void, Void, Void> {
        public WeakReference<SaveLogoGallery> galleryRef;
		public ProgressDialog progressDialog;

        public LogoLoadTask(SaveLogoGallery gallery) {
            galleryRef = new WeakReference<SaveLogoGallery>(gallery);
        }

        @Override
		public void onPreExecute(){
			SaveLogoGallery gallery = galleryRef.get();
			if(gallery == null){
				return;
			}else if(gallery.isFinishing()){
				return;
			}
			// The dialog is kept in a field so that onPostExecute and the activity's onDestroy can
			// dismiss it.
			progressDialog  = ProgressDialog.show(gallery, "", "Loading ...", true);
			progressDialog.show();
		}
		
		@Override
        public Void doInBackground(Void... params) {
            SaveLogoGallery gallery = galleryRef.get();

            if(gallery != null && !gallery.isFinishing()){
                // Runs on the background thread and adds to gallery.imagePaths directly.
                collectLogoPaths(gallery);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
			progressDialog.dismiss();

            SaveLogoGallery gallery = galleryRef.get();

            if(gallery != null && !gallery.isFinishing()){
                // The adapter gets the same list object that collectLogoPaths filled, together
                // with the cell size and the click listener.
                SavedLogoAdapter logoAdaptter = new SavedLogoAdapter(gallery.imagePaths, gallery.thumbWidth, gallery.thumbHeight, gallery.itemClickListener );
                gallery.logoRecycler.setAdapter(logoAdaptter);

				// An empty result still gets an adapter; it then also shows a notice and the
				// no-media image.
				if ( gallery.imagePaths.size() <= 0 ){
					Toast.makeText(gallery, "Empty List.", Toast.LENGTH_LONG).show();
					gallery.emptyImage.setVisibility(View.VISIBLE);
				}

            }
        }
    }

    @Override
    public void onDestroy () {
        if (adView != null) {
            adView.destroy();
        }
        // A load still running when the screen goes (rotation, back) must not leave its dialog's
        // window behind.
        if (loadTask != null && loadTask.progressDialog != null) {
            loadTask.progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

	public final OnLogoClickListener itemClickListener = new OnLogoClickListener(){
		@Override
		public void onLogoClick(int position) {
			// Entries equal to empty.png, in any letter case, are ignored. Any other address goes
			// as the ImgUrl extra, and request code 45 ties the result back to onActivityResult.
			if (!imagePaths.get(position).equalsIgnoreCase("empty.png")) {

				Intent intent = new Intent(SaveLogoGallery.this, ShareLogoImage.class);
				intent.putExtra("ImgUrl", imagePaths.get(position));
				startActivityForResult(intent, 45);

			}
		}
	};

    /**
     * Address strings shared by the load task, the adapter and the click listener;
     * onActivityResult replaces it with a new list before each reload.
     */
    public ArrayList<String> imagePaths = new ArrayList<String>();
}
