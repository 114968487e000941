/*
 * Shows one saved logo full screen and lets the user share, print or delete it, or open a fixed
 * web address in a browser. onCreate reads the address from the ImgUrl extra and loads the bitmap
 * with ImageLoader into mainImage and the bitmap field. It also decides from AppUtils.adCounter
 * whether to load an interstitial. Sharing turns the address into a file path through
 * resolveFilePath and offers it in a chooser through a FileProvider address. Printing needs the
 * loaded bitmap, and deleting asks for confirmation first.
 */
package com.galvedex.logo.maker.free.savework;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.print.PrintHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.logo.maker.app.common.AppUtils;
import com.logo.maker.app.common.gallery.CancelDeleteClickListener;
import com.logo.maker.app.common.gallery.DeleteLogoClickListener;
import com.logo.maker.app.common.gallery.ShareInterstitialLoadCallback;
import com.galvedex.logo.maker.free.R;

import java.io.File;

public class ShareLogoImage extends AppCompatActivity implements View.OnClickListener {
	
	public ImageView mainImage;
	/**
	 * Set just before the interstitial is shown from the share button, marking that a share was
	 * asked for while the ad is up.
	 */
	public boolean shareOnLoad;
	/**
	 * Null until ImageLoader finishes; the print button returns early while it is null.
	 */
	public Bitmap bitmap;
	public String imageUrl = null;
	public AdView adView;

	/**
	 * onCreate never assigns this directly. The share button shows it when it is set and otherwise
	 * shares at once.
	 */
	public InterstitialAd interstitialAd;

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.share_logo_image);
		
		// Banner ad
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getResources().getString(R.string.bannerId));
		LinearLayout adLayout = findViewById(R.id.saveShareLogoAdLayout);
		adLayout.addView(adView);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The interstitial is only loaded when the next counter value is even
		if ((AppUtils.adCounter + 1) % 2 == 0){

			AdRequest interstialRequest = new AdRequest.Builder().build();

			InterstitialAd.load(ShareLogoImage.this, getResources().getString(R.string.intersial_id), interstialRequest,
					new ShareInterstitialLoadCallback(this));

		} else {
			AppUtils.adCounter += 1;
		}
		
		mainImage = findViewById(R.id.mainImageView);
		imageUrl = getIntent().getStringExtra("ImgUrl");

		findViewById(R.id.printBtn).setOnClickListener(this);

		findViewById(R.id.moreBtn).setOnClickListener(this);

		findViewById(R.id.shareBtn).setOnClickListener(this);

		findViewById(R.id.deleteBtn).setOnClickListener(this);

		// Loading is asynchronous, so the buttons wired above are live before bitmap is set; a
		// failure is reported through AppUtils.onImageLoadFailed.
		ImageLoader.getInstance().loadImage(imageUrl, null, AppUtils.getImageOptions(true), new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
					
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
						ShareLogoImage.this.bitmap = bitmap;
						mainImage.setImageBitmap(bitmap);
					}

					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
						AppUtils.onImageLoadFailed(ShareLogoImage.this);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				}, null);
	}
	
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.shareBtn:

				// With an interstitial on hand, the ad is shown instead of sharing and shareOnLoad
				// records the pending share. Without one, the image is shared at once.
				if (interstitialAd != null){
					shareOnLoad = true;
					interstitialAd.show(ShareLogoImage.this);
				}else {
					shareImage();
				}
				break;

			case R.id.printBtn:

				PrintHelper printHelper = new PrintHelper(ShareLogoImage.this);
				printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);

				if (bitmap == null) {
					return;
				}
				final String jobName = "brightline.jpg - image print";
				PrintManager printManager = (PrintManager) ShareLogoImage.this
						.getSystemService(Context.PRINT_SERVICE);
				PrintAttributes.MediaSize mediaSize;
				// A square image counts as portrait.
				if (bitmap.getWidth() <= bitmap.getHeight()) {
					mediaSize = PrintAttributes.MediaSize.UNKNOWN_PORTRAIT;
				} else {
					mediaSize = PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE;
				}
				PrintAttributes attr = new PrintAttributes.Builder()
						.setMediaSize(mediaSize)
						.setColorMode(printHelper.getColorMode())
						.build();
				// PrintHelper prints the bitmap scaled to fit the page.
				printHelper.printBitmap(jobName, bitmap);

				break;

			case R.id.moreBtn:

				String subUrlWEb = "https://play.google.com/store/apps/developer?id=Brightline+Studio";
				Intent WebSiteIntent  = new Intent(Intent.ACTION_VIEW);
				WebSiteIntent.setData(Uri.parse(subUrlWEb));
				// resolveActivity returns null when no app can view the address, so a toast is
				// shown instead of starting an activity that would fail.
				if(WebSiteIntent.resolveActivity(getPackageManager()) != null){
					startActivity(WebSiteIntent);
				}
				else{
					Toast.makeText(ShareLogoImage.this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
				}

				break;

			case R.id.deleteBtn:

				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						ShareLogoImage.this);
				builder1.setTitle("Remove Option!");
				builder1.setMessage( "Are You sure to want to deleted this Logo?");
				// Confirmation and cancel are handled by listener classes that are given this
				// activity.
				builder1.setPositiveButton("Yes",
						new DeleteLogoClickListener(this));

				builder1.setNegativeButton("Cancel", new CancelDeleteClickListener(this));
				AlertDialog alert1 = builder1.create();
				alert1.show();

				break;

			default:
				break;
		}
		
	}
	
	public final void shareImage() {

		// Handles both address kinds the gallery produces: content: addresses resolve through the
		// media data column, and file: addresses through their own path.
		File sstore = new File(resolveFilePath(Uri.parse(imageUrl)));

		try {
			// The authority is the app package plus .provider. getUriForFile throws when the file
			// lies outside the provider's configured paths, and that failure, like any failure to
			// start the chooser, is only logged.
			Uri contentUri1 = FileProvider.getUriForFile(ShareLogoImage.this, "com.galvedex.logo.maker.free"
					+ ".provider", sstore);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_STREAM, contentUri1);
			intent.setType("image/*");
			startActivity(Intent.createChooser(intent, "via"));

		} catch (Exception e) {
			Log.d("Exception", e.toString());
		}
	}
	
	@Override
	public void onDestroy() {

		if (adView != null) {
			adView.destroy();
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

	/**
	 * Returns a file-system path for an address: the DATA column of the first row when the
	 * provider answers with one, otherwise the address's own path part.
	 */
	public final String resolveFilePath(Uri inUri) {
		Cursor cursor = getContentResolver().query(inUri, null, null, null, null);
		String path = null;

		if (cursor == null) {
			path = inUri.getPath();
		} else {
			// A provider without the data column, or no row for the address, falls back to the
			// address's own path, as a null cursor does.
			try {
				int handle = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				path = cursor.moveToFirst() && handle >= 0 ? cursor.getString(handle) : inUri.getPath();
			} finally {
				// The finally block closes the cursor even when reading the column throws.
				cursor.close();
			}
		}
		return path;
	}

}
