/*
 * Lets the user build a logo over a full-screen background by placing images from the asset
 * folders "logo" and "logo2" and a line of text drawn as a bitmap, then recolouring or refonting
 * that text and saving the composite. Each of the three categories owns one overlay slot in
 * editPhoto, and hashMap records that slot's index. Every placement goes through setLayerImage,
 * which pushes the index onto arrayList and the content onto the category's list; undoCalling and
 * redoCalling move the newest entries between these lists and their redo twins. Saving runs
 * askForPermissions, then onRequestPermissionsResult when needed, then onPermissionGranted and
 * finally saveTemporaryBitmapImage. The back key clears the overlays and shows an interstitial ad
 * when one is loaded; the activity finishes when the ad is dismissed.
 */
package com.galvedex.logo.maker.free;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galvedex.logo.maker.free.constant.SaveToStorageUtil;
import com.galvedex.logo.maker.free.data.DataClass;
import com.galvedex.logo.maker.free.dragListener.DraggableBitmap;
import com.galvedex.logo.maker.free.dragListener.DraggableImageView;
import com.galvedex.logo.maker.free.listener.LogoClick;
import com.galvedex.logo.maker.free.logo.LogosAdapter1;
import com.galvedex.logo.maker.free.worksaved.LogoSaveWorkGallery;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class LogoMakerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the background image plus one draggable overlay per category, addressed by the indexes
     * kept in hashMap.
     */
    private DraggableImageView editPhoto;
    private RelativeLayout bottomView;

    private ImageView logoBtn, txtBtn, fontBtn, fontColorBtn, logoBtn2;
    private ImageView undoBtn, redoBtn, resetBtn, saveBtn,  myWorkBtn;

    /**
     * Filled once in onCreate and used only to stretch the background to the full display.
     */
    private int screenHeight, screenWidth;
    private Bitmap imageBitmap;
    /**
     * Image history for the "logo2" category, newest last, with its undone entries in the redo
     * list. Both are null until first used and set back to null by reset, so every reader checks
     * for null.
     */
    private ArrayList<Bitmap> logo2ArrayList,redoLogo2ArrayList;
    /**
     * Image history for the "logo" category, kept the same way as the "logo2" lists.
     */
    private ArrayList<Bitmap> logo1ArrayList, redoLogo1ArrayList;
    /**
     * Overlay index of every step, newest last. Its length always equals the combined length of
     * the three content lists, because setLayerImage, undoCalling and redoCalling push and pop
     * them in pairs.
     */
    private ArrayList<Integer> arrayList, redoArrayList;
    /**
     * When set, element 0 holds a font file name without its extension; null means the default
     * typeface.
     */
    private String[] font = null;


    /**
     * Zero means no colour has been picked yet, and txtPopup then substitutes red for the first
     * text.
     */
    private int colorCode = 0;
    /**
     * Text states that were undone, newest last, in the order redoCalling restores them.
     */
    private ArrayList<DataClass> redoTxtArrayList;
    /**
     * Text states, each with its string, colour and font name; the newest one drives the text
     * overlay.
     */
    private ArrayList<DataClass> txtArrayList;
    private ImageView arrow,arrowUp;
    private RecyclerView recyclerView;
    private LinearLayout logoViewList;
    /**
     * Last overlay index handed out. Starting at -1 makes the first category placed take index 0,
     * the first slot editPhoto appends.
     */
    private int hashMapCounter = -1;
    // layer category ("logo", "logo2", "font") -> overlay index in editPhoto
    private HashMap<String, Integer> hashMap = new HashMap<String, Integer>(6);
    /**
     * Text to render next; setLayerImage reads it when it stores a new text entry.
     */
    private String firstLine = null;

    /**
     * Request code matched in onPermissionGranted to route a granted permission to saving.
     */
    final int SD_CARD_SAVE_REQUEST_CODE= 133;
    /**
     * Record which picker list is open, so pressing the same button again closes it instead of
     * reloading it.
     */
    private boolean logoOpen1 = false, logoOpen2 = false, fontOpen = false;

    private InterstitialAd interstitialAd;
    private final String TAG = LogoMakerActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar, so the screen metrics read below cover the whole window.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.logomaker_activity);

        // The ad starts loading at once so it has the whole session to become ready before the
        // back key shows it.
        loadInterstitialAd();

        editPhoto = findViewById(R.id.editPhoto);
        bottomView = findViewById(R.id.bottomView);
        arrow = findViewById(R.id.arrow);
        arrowUp = findViewById(R.id.arrowUp);

        logoBtn = findViewById(R.id.logoBtn);
        txtBtn = findViewById(R.id.txtBtn);
        fontBtn = findViewById(R.id.fontBtn);
        fontColorBtn = findViewById(R.id.fontColorBtn);
        logoBtn2 = findViewById(R.id.logoBtn2);

        undoBtn = findViewById(R.id.undoBtn);
        redoBtn = findViewById(R.id.redoBtn);
        resetBtn = findViewById(R.id.resetBtn);
        saveBtn = findViewById(R.id.saveBtn);
        myWorkBtn = findViewById(R.id.myWorkBtn);




        // The background is decoded from resources and scaled to the exact display pixel size. Its
        // aspect ratio is not kept.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        imageBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg_2);
        imageBitmap = Bitmap.createScaledBitmap(imageBitmap, screenWidth, screenHeight, true);
        editPhoto.setImageBitmap(imageBitmap);

        logoViewList = findViewById(R.id.logoViewList);
        recyclerView = findViewById(R.id.recyclerView);
        // The picker is a single horizontal row whose adapter is swapped each time a category is
        // opened.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManagaer);

        arrow.setOnClickListener(this);
        arrowUp.setOnClickListener(this);
        logoBtn.setOnClickListener(this);
        txtBtn.setOnClickListener(this);
        fontBtn.setOnClickListener(this);
        fontColorBtn.setOnClickListener(this);
        logoBtn2.setOnClickListener(this);
        undoBtn.setOnClickListener(this);
        redoBtn.setOnClickListener(this);
        resetBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        myWorkBtn.setOnClickListener(this);

    }


    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                // onKeyDown shows the ad instead of finishing, so this callback is where the
                // activity closes after the ad.
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();
    }

    /**
     * Precondition: arrayList is non-empty, which onClick checks. The newest history index shows
     * which category it belongs to. That category's newest state moves to its redo list, the
     * overlay at that index is undone, and the previous state, if any, is shown again at the same
     * index. When it was the category's only entry, nothing is re-added.
     * A text entry shown again also sets colorCode and font to its own; with no text entry left
     * they go back to 0 and null, as after a reset.
     */
    private void undoCalling(){
        // The overlay index of the newest step is compared with each category's index in turn, and
        // the first match handles the undo. Indexes are unique per category, so at most one
        // matches.
        int position = arrayList.get(arrayList.size() - 1);
        if (hashMap.containsKey("logo")) {
            if (position == hashMap.get("logo")) {
                if (logo1ArrayList.size() > 0) {
                    if(redoArrayList == null){
                        redoArrayList = new ArrayList<>();
                    }
                    if (redoLogo1ArrayList == null){
                        redoLogo1ArrayList = new ArrayList<>();
                    }

                    // The current overlay is removed before the previous state goes back into the
                    // same slot. Example: two logos A then B at index 0 give arrayList [0,0] and
                    // logo1ArrayList [A,B]. Undo moves B and 0 to the redo lists and puts A back
                    // at index 0.
                    editPhoto.undoBitmap(position);
                    redoLogo1ArrayList.add(logo1ArrayList.get(logo1ArrayList.size() - 1));
                    logo1ArrayList.remove(logo1ArrayList.size() - 1);
                    redoArrayList.add(arrayList.get(arrayList.size()-1));
                    arrayList.remove(arrayList.size()-1);
                    // When the undone state was the only one, the slot is left empty and nothing
                    // is re-added.
                    if (logo1ArrayList.size() > 0) {
                        DraggableBitmap bitmap1 = new DraggableBitmap(logo1ArrayList.get(logo1ArrayList.size() - 1));
                        if (!hashMap.containsKey("logo")) {
                            editPhoto.addOverlayBitmap(bitmap1);
                        } else {
                            editPhoto.replaceOverlayBitmap(bitmap1, position);
                        }

                    }

                }
                // The return ends the method even when the list was empty, so the remaining
                // categories are never checked against this index.
                return;
            }
        }

       if (hashMap.containsKey("logo2")) {
            if (position == hashMap.get("logo2")) {
                if (logo2ArrayList.size() > 0) {
                    if(redoArrayList == null){
                        redoArrayList = new ArrayList<>();
                    }
                    if (redoLogo2ArrayList == null){
                        redoLogo2ArrayList = new ArrayList<>();
                    }

                    editPhoto.undoBitmap(position);
                    redoLogo2ArrayList.add(logo2ArrayList.get(logo2ArrayList.size() - 1));
                    logo2ArrayList.remove(logo2ArrayList.size() - 1);
                    redoArrayList.add(arrayList.get(arrayList.size()-1));
                    arrayList.remove(arrayList.size()-1);
                    if (logo2ArrayList.size() > 0) {
                        DraggableBitmap bitmap2 = new DraggableBitmap(logo2ArrayList.get(logo2ArrayList.size() - 1));
                        if (!hashMap.containsKey("logo2")) {
                            editPhoto.addOverlayBitmap(bitmap2);
                        } else {
                            editPhoto.replaceOverlayBitmap(bitmap2, position);
                        }

                    }

                }
                return;
            }
        }

      if (hashMap.containsKey("font")) {
            if (position == hashMap.get("font")) {
                if (txtArrayList.size() > 0) {
                    if(redoArrayList == null){
                        redoArrayList = new ArrayList<>();
                    }
                    if (redoTxtArrayList == null) {
                        redoTxtArrayList = new ArrayList<>();
                    }
                    editPhoto.undoBitmap(position);
                    redoTxtArrayList.add(txtArrayList.get(txtArrayList.size() - 1));
                    txtArrayList.remove(txtArrayList.size() - 1);
                    redoArrayList.add(arrayList.get(arrayList.size()-1));
                    arrayList.remove(arrayList.size()-1);

                    if (txtArrayList.size() > 0) {
                        DataClass dataClass = txtArrayList.get(txtArrayList.size() - 1);
                        // Text bitmaps are not stored, so the previous entry is redrawn from its
                        // saved string, colour and font at the fixed size of 80.
                        Bitmap bitmap = textAsBitmap(dataClass.arrayListEditText, 80, dataClass.colorCode, dataClass.fontName);
                        colorCode = dataClass.colorCode;
                        // Restoring colorCode and font keeps the next recolour or retype
                        // consistent with the text now on screen.
                        font = dataClass.fontName == null ? null : new String[]{dataClass.fontName};

                        DraggableBitmap fontBitmap = new DraggableBitmap(bitmap);
                        if (!hashMap.containsKey("font")) {
                            editPhoto.addOverlayBitmap(fontBitmap);
                        } else {
                            editPhoto.replaceOverlayBitmap(fontBitmap, position);
                        }

                    } else {
                        font = null;
                        colorCode = 0;
                    }
                }
                return;
            }
        }


    }

    /**
     * Precondition: redoArrayList is non-empty, which onClick checks. The newest undone state is
     * shown again at its index first. Only then is it moved back onto the content list and
     * history, mirroring undoCalling in reverse.
     * A text entry also sets colorCode and font to its own.
     */
    private void redoCalling(){
        // Uses the index most recently pushed by undoCalling, so steps come back in reverse order
        // of their undoing.
        int position = redoArrayList.get(redoArrayList.size() - 1);
        if (hashMap.containsKey("logo")) {
            if (position == hashMap.get("logo")) {
                if (redoLogo1ArrayList.size() > 0) {
                    // Example: after the undo above, redoLogo1ArrayList is [B] and redoArrayList
                    // is [0]. B replaces A at index 0, and logo1ArrayList and arrayList become
                    // [A,B] and [0,0] again.
                    DraggableBitmap bitmap1 = new DraggableBitmap(redoLogo1ArrayList.get(redoLogo1ArrayList.size() - 1));
                    if (!hashMap.containsKey("logo")) {
                        editPhoto.addOverlayBitmap(bitmap1);
                    } else {
                        editPhoto.replaceOverlayBitmap(bitmap1, position);
                    }
                    logo1ArrayList.add(redoLogo1ArrayList.get(redoLogo1ArrayList.size() - 1));
                    redoLogo1ArrayList.remove(redoLogo1ArrayList.size() - 1);
                    arrayList.add(redoArrayList.get(redoArrayList.size()-1));
                    redoArrayList.remove(redoArrayList.size()-1);
                }
                return;
            }
        }
        if (hashMap.containsKey("logo2")) {
            if (position == hashMap.get("logo2")) {
                if (redoLogo2ArrayList.size() > 0) {
                    DraggableBitmap bitmap2 = new DraggableBitmap(redoLogo2ArrayList.get(redoLogo2ArrayList.size() - 1));
                    if (!hashMap.containsKey("logo2")) {
                        editPhoto.addOverlayBitmap(bitmap2);
                    } else {
                        editPhoto.replaceOverlayBitmap(bitmap2, position);
                    }
                    logo2ArrayList.add(redoLogo2ArrayList.get(redoLogo2ArrayList.size() - 1));
                    redoLogo2ArrayList.remove(redoLogo2ArrayList.size() - 1);
                    arrayList.add(redoArrayList.get(redoArrayList.size()-1));
                    redoArrayList.remove(redoArrayList.size()-1);
                }
                return;
            }
        }
        if (hashMap.containsKey("font")) {
            if (position == hashMap.get("font")) {
                if (redoTxtArrayList.size()>0) {
                    DataClass dataClass = redoTxtArrayList.get(redoTxtArrayList.size() - 1);
                    // The undone text is redrawn from its saved fields, the same way undoCalling
                    // redraws the previous one.
                    Bitmap bitmap = textAsBitmap(dataClass.arrayListEditText, 80, dataClass.colorCode, dataClass.fontName);
                    colorCode = dataClass.colorCode;
                    font = dataClass.fontName == null ? null : new String[]{dataClass.fontName};
                    DraggableBitmap draggableBitmap = new DraggableBitmap(bitmap);
                    if (!hashMap.containsKey("font")) {
                        editPhoto.addOverlayBitmap(draggableBitmap);
                    } else {
                        editPhoto.replaceOverlayBitmap(draggableBitmap, position);
                    }

                    txtArrayList.add(redoTxtArrayList.get(redoTxtArrayList.size() - 1));
                    redoTxtArrayList.remove(redoTxtArrayList.size() - 1);

                    arrayList.add(redoArrayList.get(redoArrayList.size()-1));
                    redoArrayList.remove(redoArrayList.size()-1);
                }
                return;
            }
        }

    }
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Collapsing the menu also hides the picker and clears every open flag, so the next
            // category press opens a list.
            case R.id.arrow:
                Animation bottomDown = AnimationUtils.loadAnimation(this, R.anim.menu_bottom_slide_down);
                bottomView.setVisibility(View.GONE);
                bottomView.startAnimation(bottomDown);
                arrow.setVisibility(View.GONE);
                arrowUp.setVisibility(View.VISIBLE);
                arrowUp.bringToFront();

                if (logoViewList.getVisibility() == View.VISIBLE){
                    logoViewList.setVisibility(View.GONE);
                }
                logoOpen1 = false;
                logoOpen2 = false;
                fontOpen = false;

                break;


            // Brings the bottom menu back with its slide-up animation and swaps the arrows back.
            case R.id.arrowUp:
                Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.menu_bottom_slide_up);
                bottomView.setVisibility(View.VISIBLE);
                bottomView.startAnimation(bottomUp);
                arrow.setVisibility(View.VISIBLE);
                arrowUp.setVisibility(View.GONE);
                break;



            // Toggles the "logo" picker. Opening it clears the other two flags, so only one
            // category's list is considered open at a time.
            case R.id.logoBtn:
                if (logoOpen1) {
                    logoOpen1 = false;
                    if (logoViewList.getVisibility() == View.VISIBLE){
                        logoViewList.setVisibility(View.GONE);
                    }


                } else {
                    if( logoViewList.getVisibility() == View.GONE) {
                        logoViewList.setVisibility(View.VISIBLE);
                    }

                    logoOpen2 = false;
                    logoOpen1 = true;
                    fontOpen = false;
                    AssetManager assets = getAssets();
                    try {
                        // The asset folder name doubles as the category handed back through
                        // clickLogo. If listing fails, the exception is dropped and the previous
                        // adapter stays.
                        String[] list = assets.list("logo");
                        LogosAdapter1 mAdapter = new LogosAdapter1(this, "logo", list, logoClickListener);
                        recyclerView.setAdapter(mAdapter);
                    } catch (Exception e) {

                    }
                }
                break;


            case R.id.logoBtn2:
                if (logoOpen2) {
                    logoOpen2 = false;
                    if (logoViewList.getVisibility() == View.VISIBLE){
                        logoViewList.setVisibility(View.GONE);
                    }
                } else {
                    if( logoViewList.getVisibility() == View.GONE) {
                        logoViewList.setVisibility(View.VISIBLE);
                    }
                    logoOpen2 = true;
                    logoOpen1 = false;
                    fontOpen = false;
                    AssetManager assets = getAssets();
                    try {
                        // Lists the "logo2" asset folder and tags the adapter with that category,
                        // so clickLogo loads from the same folder.
                        String[] list = assets.list("logo2");
                        LogosAdapter1 mAdapter = new LogosAdapter1(this, "logo2", list, logoClickListener);
                        recyclerView.setAdapter(mAdapter);
                    } catch (Exception e) {

                    }
                }

                break;


            case R.id.fontBtn:
                if (fontOpen) {
                    fontOpen = false;
                    if (logoViewList.getVisibility() == View.VISIBLE){
                        logoViewList.setVisibility(View.GONE);
                    }
                } else {
                    if( logoViewList.getVisibility() == View.GONE) {
                        logoViewList.setVisibility(View.VISIBLE);
                    }

                    logoOpen2 = false;
                    logoOpen1 = false;
                    fontOpen = true;
                    AssetManager assets = getAssets();
                    try {
                        // Items in the "font" folder are preview images; clickLogo turns their
                        // file name into the name of a font file.
                        String[] list = assets.list("font");
                        LogosAdapter1 mAdapter = new LogosAdapter1(this, "font", list, logoClickListener);
                        recyclerView.setAdapter(mAdapter);
                    } catch (Exception e) {

                    }
                }
                break;



            case R.id.txtBtn:
                txtPopup();
                break;



            case R.id.fontColorBtn:
               showColorPickerDialog();
               break;


            // arrayList is null before the first placement and after a reset, and empty once
            // everything is undone; each case shows the same message.
            case R.id.undoBtn:
                if (arrayList != null) {
                    if (arrayList.size() > 0) {
                        undoCalling();
                    } else {
                        Toast.makeText(getApplicationContext(), "No step for Undo", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No step for Undo", Toast.LENGTH_LONG).show();
                }

                break;

            // redoArrayList is also set to null by every new placement, so redo is only offered
            // right after undo steps.
            case R.id.redoBtn:

                if (redoArrayList != null) {
                    if (redoArrayList.size() > 0) {
                        redoCalling();
                    } else {
                        Toast.makeText(getApplicationContext(), "No step for Redo", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No step for Redo", Toast.LENGTH_LONG).show();
                }
                break;

            // Reset is offered only when there is history; removeAllChange still asks for
            // confirmation before clearing.
            case R.id.resetBtn:
                if (arrayList != null) {
                    if (arrayList.size() > 0) {
                        removeAllChange();
                    } else {
                        Toast.makeText(getApplicationContext(), "No Step For Reset..", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Step For Reset..", Toast.LENGTH_LONG).show();
                }
                break;

            // Saving always goes through the permission check. The image is written only once the
            // permission is held or granted.
            case R.id.saveBtn:
                askForPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, SD_CARD_SAVE_REQUEST_CODE);
                break;

            case R.id.myWorkBtn:
                startActivity(new Intent(this, LogoSaveWorkGallery.class));
                break;


        }

    }







    /**
     * Receives the asset file name and its category from LogosAdapter1 when a picker item is
     * tapped.
     */
    final LogoClick logoClickListener = new LogoClick() {
        @Override
        public void clickLogo(String name, String category) {
            // A font pick does not place an image. It redraws the newest text with the chosen font
            // and needs at least one text entry to exist.
            if (category.equalsIgnoreCase("font")) {
                if (txtArrayList != null) {
                    if (txtArrayList.size() > 0) {
                        firstLine = txtArrayList.get(txtArrayList.size()-1).arrayListEditText;
                        if (firstLine != null) {
                            // split takes a regular expression, so the dot matches any character.
                            // For "abc.png", font[0] is "abc", later loaded as fonts/abc.ttf. The
                            // name stays in font until undo or redo shows another text entry.
                            font = name.split(".png");
                            // The redraw uses the newest entry's own colour, while setLayerImage
                            // stores colorCode in the new history entry.
                            Bitmap bitmap = textAsBitmap(firstLine, 80, txtArrayList.get(txtArrayList.size()-1).colorCode, font[0]);
                            if (bitmap != null) {
                                setLayerImage(bitmap, category);
                            }
                        }


                    }else {
                        Toast.makeText(LogoMakerActivity.this, "No Txt Enter..", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(LogoMakerActivity.this, "No Txt Enter..", Toast.LENGTH_LONG).show();
                }
            } else {
                // Both image categories load the picked file from the asset folder named by the
                // category.
                setBitmapOnLayer(name, category);
            }
            // Any pick closes the picker and clears all open flags.
            logoOpen1 = false;
            logoOpen2 = false;
            fontOpen = false;
            if (logoViewList.getVisibility() == View.VISIBLE) {
                logoViewList.setVisibility(View.GONE);
            }
        }
    };





    private void askForPermissions(String[] permissions, int requestCode) {
        // Runtime checks apply from API 23 onward; below that, permissions are granted at install
        // time and saving goes ahead directly.
        if (Build.VERSION.SDK_INT > 22) {

            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so a sum of 0 means every
            // permission is granted. Example: [0, -1] sums to -1 and triggers a request.
            int permissionSum = 0;
            for (String permission : permissions) {
                permissionSum += ContextCompat.checkSelfPermission(getApplicationContext(), permission);
            }

            if (permissionSum != 0) {
                // The user's answer arrives later in onRequestPermissionsResult, not here.
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            } else {
                onPermissionGranted(requestCode);
            }

        } else {
            onPermissionGranted(requestCode);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the same summing rule as askForPermissions. An empty result array, given when the
        // request is interrupted, would also sum to 0, hence the length check.
        int sum = 0;

        for (int grantResult : grantResults) {
            sum += grantResult;
        }

        if (sum == 0 && grantResults.length > 0) {
            onPermissionGranted(requestCode);
        } else {
            Toast.makeText(this, "Permission Denied.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dispatches on the request code, so only the save request leads to writing the image.
     */
    private void onPermissionGranted(int requestCode) {
        if (requestCode == SD_CARD_SAVE_REQUEST_CODE) {
            saveTemporaryBitmapImage();
        }

    }






    private void saveTemporaryBitmapImage(){
        // Uses the measured view size. If the view has not been measured, createBitmap throws;
        // that or a failed write ends in the catch, which says the image was not saved.
        int width = editPhoto.getMeasuredWidth();
        int height = editPhoto.getMeasuredHeight();
        try{
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Anything the view does not cover is filled first, either by its background drawable
            // or by opaque white, so uncovered areas are not left transparent.
            Drawable backgroundDrawable = editPhoto.getBackground();
            if (backgroundDrawable != null) {
                backgroundDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            // Drawing the view renders the background image and every overlay at their current
            // positions into the bitmap.
            editPhoto.draw(canvas);
            SaveToStorageUtil.saveBitmap(bitmap);
            // The success message shows only if saveBitmap returned without throwing.
            Toast.makeText(getApplicationContext(), "Image successfully saved in SD card.", Toast.LENGTH_LONG).show();
        }catch(Exception e){
            Toast.makeText(getApplicationContext(), "Image not saved.", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Asks for confirmation; only the positive button clears anything.
     */
    private void removeAllChange() {
        AlertDialog.Builder quitAlert = new AlertDialog.Builder(this);
        quitAlert.setTitle(this.getResources().getString(R.string.removeTitle));
        quitAlert.setMessage(this.getResources().getString(R.string.removetxt));
        quitAlert.setPositiveButton(this.getResources().getString(R.string.yestxt),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing the view and restarting the counter at -1 go together, so the
                        // next category placed gets index 0, the first slot of the emptied view.
                        editPhoto.removeAll();
                        hashMapCounter = -1;
                        hashMap = new HashMap<String, Integer>(6);
                        // Font and colour go back to their unset values, so the next text starts
                        // in red with the default typeface.
                        font = null;
                        colorCode = 0;
                        // Every history and content list is set to null, which undo, redo and
                        // reset read as having no steps.
                        if (arrayList != null){
                            arrayList = null;
                        }
                        if (redoArrayList != null) {
                            redoArrayList = null;
                        }
                        if (logo1ArrayList != null) {
                            logo1ArrayList = null;
                        }
                        if (redoLogo1ArrayList != null) {
                            redoLogo1ArrayList = null;
                        }

                        if (logo2ArrayList != null) {
                            logo2ArrayList = null;
                        }
                        if (redoLogo2ArrayList != null) {
                            redoLogo2ArrayList = null;
                        }
                        if (txtArrayList != null) {
                            txtArrayList = null;
                        }
                        if (redoTxtArrayList != null) {
                            redoTxtArrayList = null;
                        }
                    }
                });
        quitAlert.setNegativeButton(this.getResources().getString(R.string.canceltxt),
                new DialogInterface.OnClickListener() {
                    // Cancelling leaves every overlay and list unchanged.
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        quitAlert.create().show();
    }

    /**
     * Places a bitmap for a category. The first use of a category appends a new overlay and
     * records its index in hashMap. Later uses replace the overlay at that same index. Every call,
     * replace or add, pushes one entry on arrayList and one on the category's content list, so
     * both always grow together. A new step drops every undone step, so redo cannot put an
     * older state back over it.
     */
    private void setLayerImage(Bitmap bitmap, String category) {
        DraggableBitmap draggableBitmap;
        redoArrayList = null;
        redoLogo1ArrayList = null;
        redoLogo2ArrayList = null;
        redoTxtArrayList = null;
        if (category.equalsIgnoreCase("logo")) {
            draggableBitmap = new DraggableBitmap(bitmap);
            int utPosition;
            if (!hashMap.containsKey("logo")) {
                // Indexes are given in order of each category's first use. Example: logo first
                // gets 0, text next gets 1, and logo2 last gets 2.
                hashMapCounter = hashMapCounter +1;
                utPosition = hashMapCounter;
                hashMap.put("logo", utPosition);
                editPhoto.addOverlayBitmap(draggableBitmap);
            } else {
                utPosition = hashMap.get("logo");
                editPhoto.replaceOverlayBitmap(draggableBitmap, utPosition);
            }
            if (arrayList == null) {
                arrayList = new ArrayList<Integer>();
            }
            if (logo1ArrayList == null) {
                logo1ArrayList = new ArrayList<Bitmap>();
            }

            arrayList.add(utPosition);
            logo1ArrayList.add(bitmap);

        }else if (category.equalsIgnoreCase("logo2")) {
            draggableBitmap = new DraggableBitmap(bitmap);
            int utPosition;
            if (!hashMap.containsKey("logo2")) {
                hashMapCounter = hashMapCounter +1;
                utPosition = hashMapCounter;
                hashMap.put("logo2", utPosition);
                editPhoto.addOverlayBitmap(draggableBitmap);
            } else {
                utPosition = hashMap.get("logo2");
                editPhoto.replaceOverlayBitmap(draggableBitmap, utPosition);
            }
            if (arrayList == null) {
                arrayList = new ArrayList<Integer>();
            }
            if (logo2ArrayList == null) {
                logo2ArrayList = new ArrayList<Bitmap>();
            }

            arrayList.add(utPosition);
            logo2ArrayList.add(bitmap);

        } else if (category.equalsIgnoreCase("font")) {
            draggableBitmap = new DraggableBitmap(bitmap);
            int utPosition;
            if (!hashMap.containsKey("font")) {
                hashMapCounter = hashMapCounter +1;
                utPosition = hashMapCounter;
                hashMap.put("font", utPosition);
                editPhoto.addOverlayBitmap(draggableBitmap);
            } else {
                utPosition = hashMap.get("font");
                editPhoto.replaceOverlayBitmap(draggableBitmap, utPosition);
            }
            if (arrayList == null) {
                arrayList = new ArrayList<Integer>();
            }
            if (txtArrayList == null) {
                txtArrayList = new ArrayList<DataClass>();
            }

            arrayList.add(utPosition);
            // The stored entry takes its colour from colorCode and its font from font, so callers
            // set both before calling.
            if (font == null) {
                DataClass font1 = new DataClass(firstLine, colorCode, null);
                txtArrayList.add(font1);
            } else {
                DataClass font1 = new DataClass(firstLine, colorCode, font[0]);
                txtArrayList.add(font1);
            }
        }

        // Redraws the view so the added or replaced overlay appears at once.
        editPhoto.invalidate();


    }



    /**
     * Loads the picked asset and places it. When decoding fails nothing is placed and the history
     * is unchanged, but the picker still closes.
     */
    private void setBitmapOnLayer(String name, String category) {
        Bitmap layer1 = getBitmapFromAssetOriginal(name, category);
        if (layer1 != null) {
            setLayerImage(layer1, category);
        }
        logoOpen1 = false;
        logoOpen2 = false;
        fontOpen = false;
        logoViewList.setVisibility(View.GONE);
    }

    private Bitmap getBitmapFromAssetOriginal(String name, String category) {
        Bitmap image = null;
        AssetManager am = getAssets();
        InputStream is;

        try {

            // RGB_565 has no alpha channel, so any transparency in the asset image is lost. A
            // sample size of 1 decodes it at full resolution.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = 1;

            is = am.open(category + "/" + name);
            // decodeStream returns null for data it cannot decode, which setBitmapOnLayer treats
            // like a read failure.
            image = BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (IOException e) {
            // A missing file or failed read is only logged, and the caller receives null.
            e.printStackTrace();
            image = null;
        }
        return image;
    }

    /**
     * Text entry dialog, prefilled with the newest text so the user can edit it.
     */
    private void txtPopup() {
        final Dialog dialog = new Dialog(LogoMakerActivity.this, R.style.CustomStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.maker_txt_popup);
        dialog.setCancelable(true);
        final EditText editTxt = dialog.findViewById(R.id.editTxt);

        if (txtArrayList != null) {
            if (txtArrayList.size() > 0) {
                editTxt.setText(txtArrayList.get(txtArrayList.size() - 1).arrayListEditText);
            }
        }

        final ImageView okButton = dialog.findViewById(R.id.okButton);
        ImageView cancelButton = dialog.findViewById(R.id.cancelButton);
        okButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                boolean first = false;
                if (editTxt.getText() != null) {
                    // Blank input places nothing; the dialog still closes at the end of this
                    // handler.
                    if (editTxt.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(LogoMakerActivity.this, "No Text Enter..", Toast.LENGTH_LONG).show();
                        editTxt.setText("");
                    } else {
                        first = true;
                        String firstText = editTxt.getText().toString();
                        firstLine = firstText;
                        // Text equal to the newest entry sets firstLine to null so no layer or
                        // history entry is added. "Logo" and "LOGO" count as different.
                        if (txtArrayList != null && txtArrayList.size() > 0) {
                            if (firstLine.equals(txtArrayList.get(txtArrayList.size() - 1).arrayListEditText)) {
                                firstLine = null;
                            }
                        }
                    }

                } else {
                    Toast.makeText(LogoMakerActivity.this, "No Text Enter First line..", Toast.LENGTH_LONG).show();
                }

                if (first) {
                    if (firstLine != null) {
                        Bitmap bitmap = null;
                        if (txtArrayList != null) {
                            if (txtArrayList.size() > 0) {
                                // New text keeps the colour and font of the newest text entry
                                // rather than the colorCode and font fields.
                                bitmap = textAsBitmap(firstLine, 80, txtArrayList.get(txtArrayList.size() - 1).colorCode, txtArrayList.get(txtArrayList.size() - 1).fontName);
                            } else {

                                // For the first text, an unset colour becomes red, and it stays in
                                // colorCode for the entry setLayerImage records.
                                if (colorCode == 0) {
                                    colorCode = Color.RED;
                                }

                                if (font == null) {
                                    bitmap = textAsBitmap(firstLine, 80, colorCode, null);
                                } else {
                                    bitmap = textAsBitmap(firstLine, 80, colorCode, font[0]);
                                }
                            }
                        } else {

                            if (colorCode == 0) {
                                colorCode = Color.RED;
                            }


                            if (font == null) {
                                bitmap = textAsBitmap(firstLine, 80, colorCode, null);
                            } else {
                                bitmap = textAsBitmap(firstLine, 80, colorCode, font[0]);
                            }
                        }

                        // Each accepted new text adds one history step and clears any redo steps.
                        setLayerImage(bitmap, "font");

                    }
                }

                // The dialog closes whether or not text was placed.
                dialog.cancel();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();


    }

    /**
     * Renders one line of text into a bitmap just large enough to hold it. Empty text measures 0
     * wide, and createBitmap rejects a zero width.
     */
    public Bitmap textAsBitmap(String text, float textSize, int textColor, String fontName) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        if (fontName != null) {
            // The font name is the asset file name without ".ttf", as taken from the picker's
            // preview name.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontName + ".ttf");
            paint.setTypeface(typeface);
        }

        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.5f); // round
        // Height runs from the top of the ascent to the bottom of the descent. Example: ascent -60
        // and descent 15 give baseline 60 and height (int)(75.5) = 75.
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // Drawing at x 0 with the baseline at -ascent places the tallest glyphs at the top edge.
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }



 private void showColorPickerDialog() {
        // The dialog opens with red selected whatever colour the text currently has.
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, Color.RED, new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // Picking the colour already held in colorCode does nothing. Otherwise the newest
                // text is re-rendered with the new colour and its existing font, adding a history
                // entry. colorCode is set before setLayerImage so that entry records the new
                // colour.
                if (colorCode !=color ){
                    boolean textFound = false;
                    if (txtArrayList != null) {
                        if (txtArrayList.size() > 0) {
                            // The new colour is stored before setLayerImage runs, so the new
                            // history entry records it.
                            colorCode = color;
                            Bitmap bitmap1 = null;
                            firstLine = null;
                            firstLine = txtArrayList.get(txtArrayList.size()-1).arrayListEditText;
                            if (firstLine != null) {
                                // Only the colour changes; the newest entry's font name is reused.
                                bitmap1 = textAsBitmap(firstLine, 80, color, txtArrayList.get(txtArrayList.size()-1).fontName);
                                setLayerImage(bitmap1, "font");
                            }
                            textFound = true;
                        }
                    }
                    // With no text on the canvas there is nothing to recolour, and the picked
                    // colour is not kept.
                    if (!textFound){
                        Toast.makeText(LogoMakerActivity.this, "No Text Enter..", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
        colorPickerDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Overlays are cleared before leaving, whether or not the ad is shown.
            editPhoto.removeAll();
            // When the ad is ready, finishing waits for onInterstitialDismissed; otherwise the
            // activity finishes at once.
            if (interstitialAd.isAdLoaded()) {
                // Show the ad
                interstitialAd.show();
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Any exception from destroying the ad is dropped, so super.onDestroy always runs.
        try {
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
        } catch (Exception e) {

        }
        super.onDestroy();
    }
}
