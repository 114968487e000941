/*
 * Opens full screen and shows a four-column grid of images from ImageAdapter, sizing each cell
 * from the screen width. Every launch also updates the shared AppUtils.clickCount, and on some
 * launches it requests an interstitial ad. Tapping a cell stores its index in selectedImage. If
 * interstitialAd is set at that moment, the ad is shown. Otherwise the tapped index's BACKGROUNDS
 * entry goes back to the caller and the activity finishes.
 */
package com.galvedex.logo.maker.free.addimage;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.galvedex.logo.maker.common.AppUtils;
import com.galvedex.logo.maker.common.imagepicker.AdLoadCallback;
import com.galvedex.logo.maker.common.imagepicker.ImageAdapter;
import com.galvedex.logo.maker.common.listener.ImageSelectListener;

import com.galvedex.logo.maker.free.R;

/**
 * Shows a four-column grid of images and returns the tapped image's drawable id to the caller.
 */
public class AddImageActivity extends AppCompatActivity {
    /**
     * Index of the tapped cell, used to look up ImageAdapter.BACKGROUNDS, so it must stay within
     * that array's bounds.
     */
    public int selectedImage;
    /**
     * Nothing in this class assigns this field; while it stays null, a tap returns the result
     * straight away.
     */
    public InterstitialAd interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_add_image);

        // With clickCount at 0 or 1 the counter is just incremented; at 2, (2 + 1) % 3 == 0, so an
        // ad is requested and this method leaves the counter at 2.
        if ((AppUtils.clickCount + 1) % 3 == 0) {
            final AdRequest request = new AdRequest.Builder().build();

            // load an interstitial ad
            InterstitialAd.load(AddImageActivity.this,
                    getResources().getString(R.string.intersial_id),
                    request, new AdLoadCallback(AddImageActivity.this));
        } else {
            AppUtils.clickCount++;
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Integer division first: a 1080-pixel-wide screen gives 1080 / 4 = 270, minus 36 = 234
        // pixels per cell.
        int imageWidth = (displaymetrics.widthPixels / 4) - 36;

        RecyclerView back = findViewById(R.id.imageRecyclerView);
        back.setLayoutManager(new GridLayoutManager(AddImageActivity.this, 4));
        ImageAdapter bgadapter = new ImageAdapter(AddImageActivity.this, imageWidth, imageSelectListener);
        back.setAdapter(bgadapter);
    }

    public final ImageSelectListener imageSelectListener = new ImageSelectListener() {

        @Override
        public void onBgSelected(int pos) {
            selectedImage = pos;
            // When an ad is present it is shown, and this branch neither sets a result nor
            // finishes.
            if (interstitialAd != null) {
                interstitialAd.show(AddImageActivity.this);
            } else {
                Intent intent = new Intent();
                // The tapped background's drawable id, returned under "AddImageBG".
                intent.putExtra("AddImageBG", ImageAdapter.BACKGROUNDS[selectedImage]);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };
}
