/*
 * Runs the logo editor screen: a canvas half the screen tall on which logo image stickers and text
 * stickers are added, selected, styled and exported as JPEG or PNG. onClick dispatches the toolbar
 * buttons. onActivityResult receives the chosen logo asset, a cropped gallery image or a
 * background resource, and showTextDialog adds or edits text. selectSticker keeps currentSticker
 * as the single selection and shows the logo or text options bar, whose sub-panel buttons are
 * wired by showLogoControls and showTextControls; each panel's visibility is mirrored by a public
 * boolean that the hide methods test, so code that shows a panel must also set its flag. Saving
 * goes through a permission check, then the format dialog, then saveCanvas, which flattens the
 * canvas onto white and hands it to ImageSaver, while layerIds and stickerViews are parallel lists
 * shared with the draggable layer list.
 */
package com.galvedex.logo.maker.free;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.logo.editor.ui.handlers.AlignCenterClickListener;
import app.logo.editor.ui.handlers.AlignLeftClickListener;
import app.logo.editor.ui.handlers.AlignRightClickListener;
import app.logo.editor.ui.handlers.AppUtils;
import app.logo.editor.ui.handlers.BgBarCloseClickListener;
import app.logo.editor.ui.handlers.BgCollectionClickListener;
import app.logo.editor.ui.handlers.BgColorClickListener;
import app.logo.editor.ui.handlers.BgGalleryClickListener;
import app.logo.editor.ui.handlers.BgGradientClickListener;
import app.logo.editor.ui.handlers.BoldClickListener;
import app.logo.editor.ui.handlers.CapitalClickListener;
import app.logo.editor.ui.handlers.CopyTextClickListener;
import app.logo.editor.ui.handlers.DismissWatermarkDialogListener;
import app.logo.editor.ui.handlers.EditTextClickListener;
import app.logo.editor.ui.handlers.FontSelectListener;
import app.logo.editor.ui.handlers.GradientFirstColorClickListener;
import app.logo.editor.ui.handlers.GradientRotationSeekListener;
import app.logo.editor.ui.handlers.GradientSecondColorClickListener;
import app.logo.editor.ui.handlers.ItalicClickListener;
import app.logo.editor.ui.handlers.LayerDragListener;
import app.logo.editor.ui.handlers.LetterSpacingSeekListener;
import app.logo.editor.ui.handlers.LineSpacingSeekListener;
import app.logo.editor.ui.handlers.LinearGradientClickListener;
import app.logo.editor.ui.handlers.LinearGradientSeekListener;
import app.logo.editor.ui.handlers.LogoColorListener;
import app.logo.editor.ui.handlers.LogoColorPickerClickListener;
import app.logo.editor.ui.handlers.LogoOpacitySeekListener;
import app.logo.editor.ui.handlers.LogoResizeSeekListener;
import app.logo.editor.ui.handlers.LogoXRotateSeekListener;
import app.logo.editor.ui.handlers.LogoYRotateSeekListener;
import app.logo.editor.ui.handlers.LogoZRotateSeekListener;
import app.logo.editor.ui.handlers.OpacityDecreaseClickListener;
import app.logo.editor.ui.handlers.OpacityIncreaseClickListener;
import app.logo.editor.ui.handlers.RadialGradientClickListener;
import app.logo.editor.ui.handlers.RadialGradientSeekListener;
import app.logo.editor.ui.handlers.ReflectedGradientClickListener;
import app.logo.editor.ui.handlers.ResizeDecreaseClickListener;
import app.logo.editor.ui.handlers.ResizeIncreaseClickListener;
import app.logo.editor.ui.handlers.RotateLeftClickListener;
import app.logo.editor.ui.handlers.RotateRightClickListener;
import app.logo.editor.ui.handlers.ShadowColorListener;
import app.logo.editor.ui.handlers.ShadowColorPickerClickListener;
import app.logo.editor.ui.handlers.ShadowDownClickListener;
import app.logo.editor.ui.handlers.ShadowRadiusSeekListener;
import app.logo.editor.ui.handlers.ShadowUpClickListener;
import app.logo.editor.ui.handlers.ShapeSelectListener;
import app.logo.editor.ui.handlers.StrokeColorListener;
import app.logo.editor.ui.handlers.StrokeColorPickerClickListener;
import app.logo.editor.ui.handlers.StrokeOpacitySeekListener;
import app.logo.editor.ui.handlers.StrokeSizeSeekListener;
import app.logo.editor.ui.handlers.SweepGradientSeekListener;
import app.logo.editor.ui.handlers.TextColorListener;
import app.logo.editor.ui.handlers.TextColorPickerClickListener;
import app.logo.editor.ui.handlers.TextMoveDownClickListener;
import app.logo.editor.ui.handlers.TextMoveLeftClickListener;
import app.logo.editor.ui.handlers.TextMoveRightClickListener;
import app.logo.editor.ui.handlers.TextMoveUpClickListener;
import app.logo.editor.ui.handlers.TextOpacitySeekListener;
import app.logo.editor.ui.handlers.TextResizeSeekListener;
import app.logo.editor.ui.handlers.TextRotateSeekListener;
import app.logo.editor.ui.handlers.TransparentColorClickListener;
import app.logo.editor.ui.handlers.UnderlineClickListener;
import app.logo.editor.ui.handlers.WatchVideoClickListener;
import app.logo.editor.ui.handlers.WatermarkClickListener;
import app.logo.editor.ui.handlers.adapter.FontAdapter;
import app.logo.editor.ui.handlers.adapter.LayerAdapter;
import app.logo.editor.ui.handlers.effect.EffectAdapter;
import app.logo.editor.ui.handlers.effect.EffectItem;
import app.logo.editor.ui.handlers.effect.EffectListener;
import app.logo.editor.ui.handlers.imaging.BitmapScaler;
import app.logo.editor.ui.handlers.imaging.ImageSaver;
import app.logo.editor.ui.handlers.imaging.ScaleMode;
import app.logo.editor.ui.handlers.listener.LayerActionListener;
import app.logo.editor.ui.handlers.palette.ColorPaletteAdapter;
import app.logo.editor.ui.handlers.shape.LogoShapeAdapter;
import app.logo.editor.ui.handlers.shape.TextShapeAdapter;
import app.logo.editor.ui.handlers.sticker.BaseSticker;
import app.logo.editor.ui.handlers.sticker.BitmapSticker;
import app.logo.editor.ui.handlers.sticker.TextSticker;
import app.logo.editor.ui.handlers.sticker.base.GradientBackground;
import app.logo.editor.ui.handlers.sticker.base.StickerOperationListener;
import app.logo.editor.ui.handlers.sticker.base.StickerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.galvedex.logo.maker.free.addimage.CropRotateActivity;
import com.galvedex.logo.maker.free.logocollection.LogosPagerActivity;
import com.woxthebox.draglistview.DragListView;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as four kinds of listener at once: the click handler for the toolbar and empty canvas, the
 * StickerOperationListener given to every new sticker, the EffectListener handed to EffectAdapter,
 * and the LayerActionListener set on LayerAdapter. Those components therefore call back into this
 * single activity instance and read its public fields.
 */
public class LogoActivity extends AppCompatActivity implements View.OnClickListener, StickerOperationListener, EffectListener, LayerActionListener {

    public String[] colorPalette = {"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
            "#ffee90", "#ffd700", "#daa520", "#b8860b", "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00", "#32cd32", "#3cb371",
            "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666", "#ffcccc", "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033"};
    public int mode = 0;
    /**
     * Mirrors whether the help overlay is on screen. hideHelpView only hides the view when this is
     * true, and the help button reads it to decide between showing and hiding, so every path that
     * shows the overlay sets it true first.
     */
    public boolean helpShown = true;
    public int currentColor = Color.RED;
    /**
     * Container holding every sticker view. saveCanvas captures its drawing cache, gallery and
     * collection backgrounds replace its background drawable, and a tap on its empty area clears
     * the selection through onClick.
     */
    public RelativeLayout canvasView;
    /**
     * Display size in pixels, read once in onCreate. The canvas area is screenHeight / 2 tall,
     * background images are scaled into screenWidth by screenHeight / 2, and the logo resize
     * limits are fractions of screenWidth.
     */
    public int screenWidth, screenHeight;
    /**
     * currentSticker is the selected sticker, or null when nothing is selected. Most panel
     * handlers cast it to TextSticker or BitmapSticker without a check, so a panel must only be
     * open while a sticker of the matching type is selected. previousSticker holds the old
     * selection while selectSticker switches, and clearSelection resets it to null.
     */
    public StickerView currentSticker, previousSticker;
    //panel open states
    public boolean controlTxtOpen = false, colorTxtOpen = false, alignTxtOpen = false, gredientTxtOpen = false, opacityTxtOpen = false, resizeTxtOpen = false,
            rotateTxtOpen = false, spaceTxtOpen = false, shadowTxtOpen = false, strokeTxtOpen = false, fontTxtOpen = false, logoXOpen = false, logoYOpen = false,
            logoZOpen = false, logoResizeOpen = false, logoOpacityOpen = false, logoColorOpen = false, bgOptionsOpen = false, shapePanelOpen = false, effectPanelOpen = false, layersOpen = false, logoColorFooterOpen = false, gradientBgOpen = false;
    /**
     * Same object as this, kept so code inside anonymous classes and the effect adapter setup can
     * reach the activity, the latter cast to EffectListener.
     */
    public Activity hostActivity;
    /**
     * Banner ad created in onCreate. onPause, onResume and onDestroy forward the lifecycle to it,
     * and each checks for null first.
     */
    public AdView adView;
    /**
     * Model of the layer list that LayerAdapter shows. Each Pair holds a generated view id and a
     * label. New entries are inserted at index 0 together with the sticker in stickerViews, so one
     * index names the same sticker in both lists.
     */
    public ArrayList<Pair<Long, String>> layerIds;
    /**
     * Sticker views in layer order, with the newest at index 0. showSaveOrDeleteDialog indexes it
     * with its tag argument to find the sticker to delete.
     */
    public ArrayList<View> stickerViews;
    public LayerAdapter layerAdapter;
    //grid
    public ImageView gridImage;
    public GradientBackground bgLayer;
    /**
     * Gradient kind of the selected text sticker, as getGradientType reports it. In
     * updateGradientControls 1 drives the linear controls, 2 the radial ones and 3 the sweep ones.
     * It is reloaded whenever the gradient panel opens, and when the selection moves between texts
     * while that panel is open.
     */
    public int gradientType;

    // native library used by the photo filters
    static {
        // Runs once, when the class is initialised, so the native code that the photo filter
        // library calls is loaded before any Filter built in the effects panel can run. If the
        // library is absent, class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the whole editor window.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_logo);
        hostActivity = this;

        //initializing adView
        adView = new AdView(this);
        // The banner is built in code rather than inflated, so its size and ad unit id, taken from
        // the bannerId string resource, must be set before loadAd is called at the end of this
        // block.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.bannerId));

        LinearLayout layout = findViewById(R.id.adLayoutLogoScreen);
        layout.addView(adView);

        adView.loadAd(new AdRequest.Builder().build());

        gridImage = findViewById(R.id.gridImage);

        // The screen size comes from the default display's metrics and is stored for every later
        // size calculation in this class.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        canvasView = findViewById(R.id.saveView);
        RelativeLayout canvasArea = findViewById(R.id.canvasArea);
        RelativeLayout bgView = findViewById(R.id.grid_back);

        // A single LayoutParams object, MATCH_PARENT wide and half the screen tall, sizes both the
        // canvas area and the grid backdrop so the two line up. On a 1080 x 1920 screen both are
        // 960 px tall.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight / 2);
        canvasArea.setLayoutParams(params2);
        bgView.setLayoutParams(params2);
        canvasArea.invalidate();

        // A tap on empty canvas reaches the saveView case of onClick, which clears the selection.
        canvasView.setOnClickListener(this);

        // The grid choice persists in default SharedPreferences under _gridSelected, defaulting to
        // false. The gridImage case in onClick flips the same key and applies the same three view
        // changes, so the two places must stay in step.
        boolean gridBool = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("_gridSelected", false);
        if (gridBool) {
            bgView.setVisibility(View.VISIBLE);
            // Clearing the image and its drawing cache leaves the background resource, grid_on or
            // grid_off, as the only thing the button shows.
            gridImage.setImageBitmap(null);
            gridImage.destroyDrawingCache();
            gridImage.setBackgroundResource(R.drawable.grid_on);
        } else {
            bgView.setVisibility(View.GONE);
            gridImage.setImageBitmap(null);
            gridImage.destroyDrawingCache();
            gridImage.setBackgroundResource(R.drawable.grid_off);
        }

        //show help screen
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("_help", true)) {
            // First launch only: _help defaults to true, so the overlay is shown and raised above
            // the canvas, and the key is then written false so later launches start with it
            // hidden. apply writes to disk asynchronously, but the in-memory value changes at
            // once.
            helpShown = true;
            View helpView = findViewById(R.id.helpView);
            helpView.setVisibility(View.VISIBLE);
            helpView.bringToFront();

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("_help", false);
            editor.apply();

        } else {
            helpShown = false;
        }

        // Both lists start empty and are handed to one LayerAdapter, which reads them directly.
        // Later insertions therefore have to call notifyDataSetChanged on layerAdapter to reach
        // the screen.
        layerIds = new ArrayList<>();
        stickerViews = new ArrayList<>();

        layerAdapter = new LayerAdapter(layerIds, stickerViews);
        // Actions raised from the adapter's rows come back to this activity through
        // LayerActionListener.
        layerAdapter.listener = this;

        final DragListView mDragListView = findViewById(R.id.layers_list);
        mDragListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The second argument to setAdapter is false, meaning the list does not treat its rows as
        // having a fixed size.
        mDragListView.setAdapter(layerAdapter, false);

        // Rows drag only vertically. LayerDragListener receives the drag callbacks and holds a
        // reference to this activity.
        mDragListView.setCanDragHorizontally(false);
        mDragListView.setDragListListener(new LayerDragListener(this));

        // The watermark badge is added only when AppUtils.watermarkAd is non-null. It is a
        // GifImageView that shows the watermark drawable as its background, placed in the
        // waterMarkView container, and a tap on it goes to WatermarkClickListener.
        if (AppUtils.watermarkAd != null) {
            GifImageView logoImageView2 = new GifImageView(this);
            logoImageView2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            logoImageView2.setBackgroundResource(R.drawable.watermark);
            RelativeLayout logoActivityLayout2 = findViewById(R.id.waterMarkView);
            logoActivityLayout2.setVisibility(View.VISIBLE);
            logoActivityLayout2.addView(logoImageView2);
            logoImageView2.setOnClickListener(new WatermarkClickListener(this));
        }

        //OnClickListener
        findViewById(R.id.addLogoBtn).setOnClickListener(this);
        // Every toolbar button, the grid toggle, help and the layer opener route to onClick below,
        // which switches on the clicked view's id.
        findViewById(R.id.addTxtBtn).setOnClickListener(this);
        findViewById(R.id.addImageBtn).setOnClickListener(this);
        findViewById(R.id.addShapeBtn).setOnClickListener(this);
        findViewById(R.id.addEffectBtn).setOnClickListener(this);
        findViewById(R.id.saveBtn).setOnClickListener(this);
        gridImage.setOnClickListener(this);
        findViewById(R.id.helpImage).setOnClickListener(this);
        findViewById(R.id.layerOpenImage).setOnClickListener(this);

    }

    /**
     * Reuses the generic back_popup layout, retitled for watermark removal. The yes button is
     * relabelled to watch a video and gets WatchVideoClickListener, the no button gets
     * DismissWatermarkDialogListener, and each receives the dialog. The method is static and takes
     * the activity as an argument.
     */
    public static void showRemoveWatermarkDialog(final LogoActivity logoActivity) {
        final Dialog stickerDialog = new Dialog(logoActivity, R.style.CustomStyle);
        stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stickerDialog.setContentView(R.layout.back_popup);
        // The dialog is not cancelable and is not closed by outside touches, so only one of its
        // two buttons can close it.
        stickerDialog.setCancelable(false);

        ((TextView) stickerDialog.findViewById(R.id.titleDialogTxt)).setText(R.string.remove_water_mark);
        ((TextView) stickerDialog.findViewById(R.id.bodyDialogTxt)).setText(R.string.remove_water_mark_title);

        ((TextView) stickerDialog.findViewById(R.id.unSaveYes)).setText(R.string.watch_video);
        ((TextView) stickerDialog.findViewById(R.id.unSaveNo)).setText(R.string.noTxt);

        stickerDialog.findViewById(R.id.unSaveYes).setOnClickListener(new WatchVideoClickListener(logoActivity, stickerDialog));
        stickerDialog.findViewById(R.id.unSaveNo).setOnClickListener(new DismissWatermarkDialogListener(logoActivity, stickerDialog));

        // Runs after setContentView and stretches the window to full width and content height.
        // requireNonNull turns a missing window into an immediate NullPointerException.
        Objects.requireNonNull(stickerDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        stickerDialog.setCanceledOnTouchOutside(false);
        stickerDialog.show();
    }

    /**
     * Flattens what the canvas shows into one bitmap and hands it to ImageSaver. menu 1 saves as
     * JPEG, menu 2 as PNG, and any other value composes the bitmap but saves nothing.
     */
    public static void saveCanvas(LogoActivity logoActivity, int menu) {
        // When AppUtils.isWatermarkEnabled returns true, the tag drawable decoded on the next line
        // is stamped onto the image further down.
        boolean removeWaterMark = AppUtils.isWatermarkEnabled(logoActivity);
        Bitmap tag = BitmapFactory.decodeResource(logoActivity.getResources(), R.drawable.tag);

        // Builds the drawing cache of canvasView, a bitmap of what it currently shows, sticker
        // controls included if visible. The save button calls clearSelection, which hides the
        // selected sticker's controls, before this path is reached.
        logoActivity.canvasView.setDrawingCacheEnabled(true);
        logoActivity.canvasView.buildDrawingCache();
        Bitmap saveBitmap = logoActivity.canvasView.getDrawingCache();

        // A fresh bitmap with the cache's size and config is filled white and the cache is drawn
        // over it, so areas the canvas leaves transparent come out white in both the JPEG and the
        // PNG.
        Bitmap sourceBitmap = Bitmap.createBitmap(saveBitmap.getWidth(), saveBitmap.getHeight(), saveBitmap.getConfig());
        sourceBitmap.eraseColor(Color.WHITE);

        Canvas sourceCanvas = new Canvas(sourceBitmap);
        sourceCanvas.drawBitmap(saveBitmap, 0f, 0f, null);

        if (removeWaterMark) {
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            // The tag sits 10 px in from the bottom-right corner. With a 1080 x 960 capture and a
            // 200 x 80 tag, it is drawn at (1080 - 200 - 10, 960 - 80 - 10) = (870, 870).
            sourceCanvas.drawBitmap(tag, saveBitmap.getWidth() - tag.getWidth() - 10, saveBitmap.getHeight() - tag.getHeight() - 10, paint);
        }

        // ImageSaver receives the composed bitmap and a file extension, and that extension is the
        // only difference between the two branches.
        if (menu == 1) {
            new ImageSaver(logoActivity, sourceBitmap, ".jpeg");
        } else if (menu == 2) {
            new ImageSaver(logoActivity, sourceBitmap, ".png");
        }
    }

    /**
     * Static forwarder to hideBgAndLogoColorPanels, with menu meaning the same as there.
     */
    public static void hideBackgroundPanels(LogoActivity logoActivity, int menu) {
        logoActivity.hideBgAndLogoColorPanels(menu);
    }

    /**
     * Static forwarder to hideHelpView. Each panel button calls it first, so the help overlay
     * closes as soon as any control is used.
     */
    public static void dismissHelpOverlay(LogoActivity logoActivity) {
        logoActivity.hideHelpView();
    }

    /**
     * One footer view, logoFooterColor, serves both the background colour choice (isBg true) and
     * the logo tint choice (isBg false). Which flag tracks it follows isBg: logoColorFooterOpen
     * for the background and logoColorOpen for the logo.
     */
    public static void toggleLogoColorPanel(LogoActivity logoActivity, boolean isBg) {
        LinearLayout colorValPanel = logoActivity.findViewById(R.id.logoFooterColor);

        // Other panels in the same group close first. Menu 1 spares this footer in
        // hideBgAndLogoColorPanels, and menu 6 spares it in hideLogoFooters, so the later
        // visibility check still sees its real state.
        if (isBg) {
            logoActivity.hideBgAndLogoColorPanels(1);
        } else {
            logoActivity.hideLogoFooters(6);
        }

        // The view's visibility, not the flag, decides whether this call opens or closes the
        // footer; the flag is then set to match.
        if (colorValPanel.getVisibility() == View.GONE) {
            colorValPanel.setVisibility(View.VISIBLE);

            if (isBg) {
                logoActivity.logoColorFooterOpen = true;
            } else {
                logoActivity.logoColorOpen = true;
            }

            // The listeners and the palette adapter are rebuilt on every open. ColorPaletteAdapter
            // reports swatch taps to LogoColorListener, and the picker and transparent buttons get
            // listeners of their own.
            LogoColorListener colorListener = new LogoColorListener(logoActivity);

            logoActivity.findViewById(R.id.colorLogoPickerBtn).setOnClickListener(new LogoColorPickerClickListener(logoActivity));
            logoActivity.findViewById(R.id.transparentColorImg).setOnClickListener(new TransparentColorClickListener(logoActivity));

            RecyclerView colorRecyclerView = logoActivity.findViewById(R.id.logoColorPanelRecyclerView);
            colorRecyclerView.setHasFixedSize(true);
            colorRecyclerView.setLayoutManager(new LinearLayoutManager(logoActivity, LinearLayoutManager.HORIZONTAL, false));
            RecyclerView.Adapter adapter = new ColorPaletteAdapter(colorListener);
            colorRecyclerView.setAdapter(adapter);

        } else {
            colorValPanel.setVisibility(View.GONE);
            if (isBg) {
                logoActivity.logoColorFooterOpen = false;
            } else {
                logoActivity.logoColorOpen = false;
            }
        }
    }

    //check permission required
    public final void requestPermissionsThen(String[] permissionsArray, int resType) {
        // Runtime permissions exist only from API 23, so on 22 and below the action runs
        // immediately. Otherwise the per-permission values are summed, and any non-zero total
        // hands the array and resType to ActivityCompat.requestPermissions instead of running the action.
        if (Build.VERSION.SDK_INT > 22) {
            // checkSelfPermission returns 0 when granted and -1 when denied. With two permissions
            // of which one is missing, the sum is -1 and the request path is taken.
            int permissionSum = 0;
            for (String permission : permissionsArray) {
                permissionSum += ContextCompat.checkSelfPermission(getApplicationContext(), permission);
            }
            if (permissionSum != 0) {
                // resType doubles as the request code, so onRequestPermissionsResult can pass it
                // back to launchRequestedAction once the user grants.
                ActivityCompat.requestPermissions(this, permissionsArray, resType);
                return;
            }
        }
        launchRequestedAction(resType);
    }

    //click action manage
    public final void launchRequestedAction(int action) {

        // Action 6 opens the system image picker under request code 201, whose result
        // onActivityResult sends on to cropping. Action 7 opens the save-format dialog. Other
        // codes do nothing.
        if (action == 6) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // resolveActivity returns null when no installed app handles ACTION_PICK for images;
            // the chooser is then skipped and no message appears.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(Intent.createChooser(intent, "Pick Photo"), 201);
            }
        } else if (action == 7) {
            showSaveOrDeleteDialog(2, 0);
        }
    }

    //show save or delete dialog
    public final void showSaveOrDeleteDialog(final int menu, final int tag) {

        // menu selects the dialog's use. 0 keeps the layout's own texts and its yes button closes
        // the activity. 1 asks to delete the sticker at index tag of stickerViews. 2 asks for the
        // save format, with yes for JPEG and no for PNG. tag is only read for menu 1.
        final Dialog stickerDialog = new Dialog(this, R.style.CustomStyle);
        stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stickerDialog.setContentView(R.layout.back_popup);
        stickerDialog.setCancelable(false);

        // Only menus 1 and 2 relabel the dialog; menu 0 shows the default strings from back_popup.
        if (menu == 1) {
            ((TextView) stickerDialog.findViewById(R.id.titleDialogTxt)).setText(R.string.delete_logo_title);
            ((TextView) stickerDialog.findViewById(R.id.bodyDialogTxt)).setText(R.string.delete_logo_msg);
        } else if (menu == 2) {
            ((TextView) stickerDialog.findViewById(R.id.titleDialogTxt)).setText(R.string.save_logo_format);
            ((TextView) stickerDialog.findViewById(R.id.bodyDialogTxt)).setText(R.string.save_logo_format_msg);

            ((TextView) stickerDialog.findViewById(R.id.unSaveYes)).setText(R.string.save_logo_format_jpg);
            ((TextView) stickerDialog.findViewById(R.id.unSaveNo)).setText(R.string.save_logo_format_png);
        }

        stickerDialog.findViewById(R.id.unSaveYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menu == 0) {
                    LogoActivity.this.finish();//exit this activity
                } else if (menu == 1) {
                    // tag must be a valid index into stickerViews, or get throws
                    // IndexOutOfBoundsException. The list holds plain View objects, so the entry
                    // is cast back to StickerView.
                    StickerView deleteItem = (StickerView) stickerViews.get(tag);
                    // A locked sticker is kept and only a toast appears, and the dialog still
                    // closes below.
                    if (((BaseSticker) deleteItem).locked) {
                        Toast.makeText(LogoActivity.this, "Layer Locked..", Toast.LENGTH_LONG).show();
                    } else {
                        // remove is called through the concrete type. An entry of neither type is
                        // left in place.
                        if (deleteItem instanceof BitmapSticker) {
                            BitmapSticker sticker = (BitmapSticker) deleteItem;
                            sticker.remove();
                        } else if (deleteItem instanceof TextSticker) {
                            TextSticker sticker = (TextSticker) deleteItem;
                            sticker.remove();
                        }
                    }
                } else if (menu == 2) {
                    saveCanvas(LogoActivity.this, 1);
                }
                // Every yes path ends by cancelling the dialog, whichever branch ran.
                stickerDialog.cancel();
            }
        });

        stickerDialog.findViewById(R.id.unSaveNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For menus 0 and 1 the no button only closes the dialog.
                if (menu == 2) {
                    saveCanvas(LogoActivity.this, 2);
                }
                stickerDialog.cancel();
            }
        });

        Objects.requireNonNull(stickerDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        stickerDialog.setCanceledOnTouchOutside(false);
        stickerDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Most toolbar cases first close the panels that
        // would compete with the one they open, and all but the save and canvas cases close the
        // help overlay.
        switch (v.getId()) {

            //footerLayout 1
            case R.id.addEffectBtn: {
                // Opening effects closes the logo and text footers (menu 0 also hides their option
                // bars), the shape panel, the background panels and help.
                hideLogoFooters(0);
                hideTxtFooters(0);
                hideShapePanel();
                hideBgAndLogoColorPanels(0);
                hideHelpView();
                // Effects need a selected sticker; with none, only a toast appears.
                if (currentSticker != null) {
                    LinearLayout effectPanelView = findViewById(R.id.effectPanelView);
                    if (effectPanelView.getVisibility() == View.GONE) {
                        effectPanelView.setVisibility(View.VISIBLE);
                        effectPanelOpen = true;

                        //effects
                        RecyclerView effectRecyclerView = findViewById(R.id.effectRecyclerView);
                        effectRecyclerView.setHasFixedSize(true);
                        effectRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

                        // Twelve entries: items 1 to 11 pair a preview with one of the filters
                        // built below, and item 12 is the no-filter choice.
                        ArrayList<EffectItem> itemsList = new ArrayList<>(12);
                        EffectItem item1 = new EffectItem();
                        EffectItem item2 = new EffectItem();
                        EffectItem item3 = new EffectItem();
                        EffectItem item4 = new EffectItem();
                        EffectItem item5 = new EffectItem();
                        EffectItem item6 = new EffectItem();
                        EffectItem item7 = new EffectItem();
                        EffectItem item8 = new EffectItem();
                        EffectItem item9 = new EffectItem();
                        EffectItem item10 = new EffectItem();
                        EffectItem item11 = new EffectItem();
                        EffectItem item12 = new EffectItem();

                        // Every preview bitmap is decoded from resources again each time the panel
                        // opens.
                        item1.image = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_shape_01);
                        item2.image = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_shape_02);
                        item3.image = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_shape_03);
                        item4.image = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_shape_04);
                        item5.image = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_shape_05);
                        item6.image = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_shape_06);
                        item7.image = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_shape_07);
                        item8.image = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_shape_08);
                        item9.image = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_shape_09);
                        item10.image = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_shape_10);
                        item11.image = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_shape_11);
                        item12.image = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_shape_no_filter);


                        // Filters are appended in order, so for the first eleven, effectsList
                        // index n belongs to item n + 1. Inserting a filter earlier in the list
                        // shifts every later pairing.
                        ArrayList<Filter> effectsList = new ArrayList<>();

                        //1
                        Point rgbcurve1 = new Point(0, 0);
                        // Tone curve knots are (input, output) pairs from 0 to 255. Every curve
                        // here starts at (0, 0) and ends at (255, 255), and the points between
                        // bend the mapping; in this curve, input 80 maps to output 43.
                        Point rgbcurve2 = new Point(80, 43);
                        Point rgbcurve3 = new Point(149, 102);
                        Point rgbcurve4 = new Point(201, 173);
                        Point rgbcurve5 = new Point(255, 255);
                        Point[] rgbKnots1 = new Point[]{rgbcurve1, rgbcurve2, rgbcurve3, rgbcurve4, rgbcurve5};

                        Point[] redKnots1 = new Point[]{new Point(0, 0), new Point(125, 147), new Point(177, 199), new Point(213, 228), new Point(255, 255)};
                        Point[] greenKnots1 = new Point[]{new Point(0, 0), new Point(57, 76), new Point(103, 130), new Point(167, 192), new Point(211, 229), new Point(255, 255)};
                        Point[] blueKnots1 = new Point[]{new Point(0, 0), new Point(38, 62), new Point(75, 112), new Point(116, 158), new Point(171, 204), new Point(212, 233), new Point(255, 255)};
                        Filter filter2 = new Filter();
                        // ToneCurveSubFilter takes its curves in the order RGB, red, green, blue,
                        // and this first filter sets all four.
                        ToneCurveSubFilter rgbCurveFilter11 = new ToneCurveSubFilter(rgbKnots1, redKnots1, greenKnots1, blueKnots1);
                        filter2.addSubFilter(rgbCurveFilter11);
                        effectsList.add(filter2);

                        //2
                        redKnots1 = new Point[]{new Point(0, 0), new Point(56, 68), new Point(196, 206), new Point(255, 255)};
                        greenKnots1 = new Point[]{new Point(0, 0), new Point(46, 77), new Point(160, 200), new Point(255, 255)};
                        blueKnots1 = new Point[]{new Point(0, 0), new Point(33, 86), new Point(126, 220), new Point(255, 255)};
                        // Second filter: contrast 1.5, brightness -10, then per-channel curves
                        // with no overall RGB curve (null). Sub-filters run in the order they are
                        // added.
                        Filter filter1 = new Filter();
                        ContrastSubFilter filterCon1 = new ContrastSubFilter(1.5f);
                        filter1.addSubFilter(filterCon1);
                        BrightnessSubFilter filterBrightness1 = new BrightnessSubFilter(-10);
                        filter1.addSubFilter(filterBrightness1);
                        ToneCurveSubFilter rgbCurveFilter2 = new ToneCurveSubFilter(null, redKnots1, greenKnots1, blueKnots1);
                        filter1.addSubFilter(rgbCurveFilter2);
                        effectsList.add(filter1);

                        //3
                        Filter filter13 = new Filter();
                        // Third filter: contrast 1.5 and brightness +10. The variables are reused,
                        // but each sub-filter is a new instance.
                        filterCon1 = new ContrastSubFilter(1.5f);
                        filter13.addSubFilter(filterCon1);
                        filterBrightness1 = new BrightnessSubFilter(10);
                        filter13.addSubFilter(filterBrightness1);
                        effectsList.add(filter13);
                        //4

                        redKnots1 = new Point[]{new Point(0, 0), new Point(11, 40), new Point(36, 99), new Point(86, 151), new Point(167, 209), new Point(255, 255)};
                        // Fourth filter: contrast 1.2, then the array named redKnots1 goes into
                        // the fourth, blue slot, so only blue is curved.
                        Filter filter14 = new Filter();
                        filterCon1 = new ContrastSubFilter(1.2f);
                        filter14.addSubFilter(filterCon1);
                        rgbCurveFilter2 = new ToneCurveSubFilter(null, null, null, redKnots1);
                        filter14.addSubFilter(rgbCurveFilter2);
                        effectsList.add(filter14);
                        //5

                        redKnots1 = new Point[]{new Point(0, 0), new Point(34, 6), new Point(69, 23), new Point(100, 58), new Point(150, 154), new Point(176, 196), new Point(207, 233), new Point(255, 255)};
                        Filter filter15 = new Filter();
                        // Fifth filter: this array fills the first slot, the overall RGB curve
                        // applied to every channel.
                        rgbCurveFilter2 = new ToneCurveSubFilter(redKnots1, null, null, null);
                        filter15.addSubFilter(rgbCurveFilter2);

                        effectsList.add(filter15);
                        //6

                        redKnots1 = new Point[]{new Point(0, 0), new Point(174, 109), new Point(255, 255)};
                        greenKnots1 = new Point[]{new Point(0, 0), new Point(70, 114), new Point(157, 145), new Point(255, 255)};
                        blueKnots1 = new Point[]{new Point(0, 0), new Point(109, 138), new Point(255, 255)};
                        Point[] redKnots = new Point[]{new Point(0, 0), new Point(113, 152), new Point(255, 255)};
                        // Sixth filter: contrast 1.5, then the arrays named red, green and blue
                        // fill the RGB, red and green slots, and redKnots fills the blue slot.
                        Filter filter16 = new Filter();
                        filterCon1 = new ContrastSubFilter(1.5f);
                        filter16.addSubFilter(filterCon1);
                        rgbCurveFilter2 = new ToneCurveSubFilter(redKnots1, greenKnots1, blueKnots1, redKnots);
                        filter16.addSubFilter(rgbCurveFilter2);

                        effectsList.add(filter16);
                        //7
                        redKnots1 = new Point[]{new Point(0, 0), new Point(165, 114), new Point(255, 255)};
                        Filter filter17 = new Filter();
                        // Seventh filter: a single three-point curve on blue only, mapping 165 to
                        // 114.
                        rgbCurveFilter2 = new ToneCurveSubFilter(null, null, null, redKnots1);
                        filter17.addSubFilter(rgbCurveFilter2);
                        effectsList.add(filter17);
                        //8

                        greenKnots1 = new Point[]{new Point(0, 0), new Point(86, 34), new Point(117, 41), new Point(146, 80), new Point(170, 151), new Point(200, 214), new Point(225, 242), new Point(255, 255)};
                        Filter filter18 = new Filter();
                        // Eighth filter: the green-named knots fill the second, red slot, followed
                        // by brightness +30 and contrast 1.0.
                        rgbCurveFilter2 = new ToneCurveSubFilter(null, greenKnots1, null, null);
                        filter18.addSubFilter(rgbCurveFilter2);
                        BrightnessSubFilter filterBrightness2 = new BrightnessSubFilter(30);
                        filter18.addSubFilter(filterBrightness2);
                        filterCon1 = new ContrastSubFilter(1.0f);
                        filter18.addSubFilter(filterCon1);
                        effectsList.add(filter18);
                        //Filter 9

                        Filter filter19 = new Filter();
                        // Ninth filter: a single saturation sub-filter with level -100.
                        SaturationSubfilter filterSaturation = new SaturationSubfilter(-100f);
                        filter19.addSubFilter(filterSaturation);
                        effectsList.add(filter19);

                        //Filter 10
                        Filter filter20 = new Filter();
                        // Tenth filter: saturation -100, contrast 1.3, brightness +20.
                        filterSaturation = new SaturationSubfilter(-100f);
                        filter20.addSubFilter(filterSaturation);
                        filterCon1 = new ContrastSubFilter(1.3f);
                        filter20.addSubFilter(filterCon1);
                        filterBrightness2 = new BrightnessSubFilter(20);
                        filter20.addSubFilter(filterBrightness2);
                        effectsList.add(filter20);

                        //Filter 11
                        Filter filter21 = new Filter();
                        // Eleventh filter: saturation -1 rather than -100, with contrast 1.7 and
                        // brightness +70.
                        filterSaturation = new SaturationSubfilter(-1f);
                        filter21.addSubFilter(filterSaturation);
                        filterCon1 = new ContrastSubFilter(1.7f);
                        filter21.addSubFilter(filterCon1);
                        filterBrightness2 = new BrightnessSubFilter(70);
                        filter21.addSubFilter(filterBrightness2);
                        effectsList.add(filter21);

                        //Filter 12
                        Filter filter22 = new Filter();
                        blueKnots1 = new Point[]{new Point(0, 0), new Point(124, 138), new Point(255, 255)};
                        filterSaturation = new SaturationSubfilter(-100f);
                        filter22.addSubFilter(filterSaturation);
                        filterCon1 = new ContrastSubFilter(1.3f);
                        filter22.addSubFilter(filterCon1);
                        filterBrightness2 = new BrightnessSubFilter(20);
                        filter22.addSubFilter(filterBrightness2);
                        rgbCurveFilter2 = new ToneCurveSubFilter(null, blueKnots1, null, null);
                        filter22.addSubFilter(rgbCurveFilter2);
                        effectsList.add(filter22);


                        // Only item 12 has hasFilter false and gets no filter here. applyEffect
                        // forwards both the filter and this flag to the sticker's applyFilter.
                        item1.hasFilter = true;
                        item2.hasFilter = true;
                        item3.hasFilter = true;
                        item4.hasFilter = true;
                        item5.hasFilter = true;
                        item6.hasFilter = true;
                        item7.hasFilter = true;
                        item8.hasFilter = true;
                        item9.hasFilter = true;
                        item10.hasFilter = true;
                        item11.hasFilter = true;
                        item12.hasFilter = false;

                        // Items 1 to 11 take effectsList indexes 0 to 10, in order.
                        item1.filter = effectsList.get(0);
                        item2.filter = effectsList.get(1);
                        item3.filter = effectsList.get(2);
                        item4.filter = effectsList.get(3);
                        item5.filter = effectsList.get(4);
                        item6.filter = effectsList.get(5);
                        item7.filter = effectsList.get(6);
                        item8.filter = effectsList.get(7);
                        item9.filter = effectsList.get(8);
                        item10.filter = effectsList.get(9);
                        item11.filter = effectsList.get(10);

                        itemsList.add(item1);
                        itemsList.add(item2);
                        itemsList.add(item3);
                        itemsList.add(item4);
                        itemsList.add(item5);
                        itemsList.add(item6);
                        itemsList.add(item7);
                        itemsList.add(item8);
                        itemsList.add(item9);
                        itemsList.add(item10);
                        itemsList.add(item11);
                        itemsList.add(item12);

                        // hostActivity is this activity cast to EffectListener, so the adapter's
                        // effect callback lands in applyEffect below.
                        RecyclerView.Adapter effectsAdapter = new EffectAdapter(itemsList, (EffectListener) hostActivity);
                        effectRecyclerView.setAdapter(effectsAdapter);
                        effectsAdapter.notifyDataSetChanged();
                    } else {
                        // A second tap on the button closes the panel, and the flag follows so
                        // hideEffectPanel stays in step.
                        effectPanelView.setVisibility(View.GONE);
                        effectPanelOpen = false;
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Sticker Found.", Toast.LENGTH_LONG).show();
                }
                break;
            }
            // Background options: closes the sticker panels and toggles bgOptionalFooter, wiring
            // its five buttons on each open. A second tap closes the bar plus an open colour
            // footer or gradient panel through hideBgAndLogoColorPanels(0).
            case R.id.addImageBtn: {
                hideLogoFooters(0);
                hideTxtFooters(0);
                hideEffectPanel();
                hideShapePanel();
                hideHelpView();
                RelativeLayout bgOptionalFooter = findViewById(R.id.bgOptionalFooter);
                if (bgOptionalFooter.getVisibility() == View.GONE) {
                    bgOptionalFooter.setVisibility(View.VISIBLE);
                    bgOptionsOpen = true;

                    // Each button gets a new listener that keeps this activity: close, the
                    // background collection, the gallery picker, the colour list and the gradient
                    // panel.
                    findViewById(R.id.bgBar_closeImg).setOnClickListener(new BgBarCloseClickListener(this));
                    //open bg collection for select
                    findViewById(R.id.bgCollectionImageView).setOnClickListener(new BgCollectionClickListener(this));
                    //open gallery for image select from gallery
                    findViewById(R.id.bgGalleryImageView).setOnClickListener(new BgGalleryClickListener(this));
                    //open color list for bg change
                    findViewById(R.id.bgColorImageView).setOnClickListener(new BgColorClickListener(this));
                    //set gradient to bg
                    findViewById(R.id.bgColorGradientImageView).setOnClickListener(new BgGradientClickListener(this));

                } else {
                    hideBgAndLogoColorPanels(0);
                }
                break;
            }
            // The logo collection returns its choice under request code 4, and onActivityResult
            // turns it into a logo sticker.
            case R.id.addLogoBtn: {
                hideHelpView();
                //open logo sticker collection
                startActivityForResult(new Intent(this, LogosPagerActivity.class), 4);
                break;
            }
            // Shapes need a selection. The adapter depends on the sticker type, logo shapes for
            // BitmapSticker and text shapes for TextSticker, and both report to one
            // ShapeSelectListener.
            case R.id.addShapeBtn: {
                hideLogoFooters(0);
                hideTxtFooters(0);
                hideEffectPanel();
                hideBgAndLogoColorPanels(0);
                hideHelpView();

                if (currentSticker != null) {
                    LinearLayout shapePanelView = findViewById(R.id.shapePanelView);
                    if (shapePanelView.getVisibility() == View.GONE) {
                        shapePanelView.setVisibility(View.VISIBLE);
                        shapePanelOpen = true;

                        //shape
                        ShapeSelectListener listener = new ShapeSelectListener(this);

                        RecyclerView shapeRecyclerView = findViewById(R.id.shapeRecyclerView);
                        shapeRecyclerView.setHasFixedSize(true);
                        shapeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

                        RecyclerView.Adapter shapeAdapter;

                        if (currentSticker instanceof BitmapSticker) {
                            shapeAdapter = new LogoShapeAdapter(listener);
                        } else if (currentSticker instanceof TextSticker) {
                            shapeAdapter = new TextShapeAdapter(listener);
                        } else {
                            break;
                        }

                        shapeRecyclerView.setAdapter(shapeAdapter);

                    } else {
                        shapePanelView.setVisibility(View.GONE);
                        shapePanelOpen = false;
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Sticker Found.", Toast.LENGTH_LONG).show();
                }
                break;
            }

            // Adds text through the dialog; null text with false means a new sticker, not an edit.
            case R.id.addTxtBtn: {
                hideHelpView();
                showTextDialog(null, false);
                break;
            }

            //footerLayout 2

            case R.id.gridImage: {
                // Flips _gridSelected and the grid backdrop together. The stored value is read
                // afresh on each tap, since no field caches it.
                hideHelpView();
                boolean gridBool = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("_gridSelected", false);
                if (gridBool) {
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("_gridSelected", false);
                    editor.apply();

                    RelativeLayout gridBackLayout = findViewById(R.id.grid_back);
                    gridBackLayout.setVisibility(View.GONE);
                    gridImage.setImageBitmap(null);
                    gridImage.destroyDrawingCache();
                    gridImage.setBackgroundResource(R.drawable.grid_off);

                } else {
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("_gridSelected", true);
                    editor.apply();

                    RelativeLayout gridBackLayout = findViewById(R.id.grid_back);
                    gridBackLayout.setVisibility(View.VISIBLE);
                    gridImage.setImageBitmap(null);
                    gridImage.destroyDrawingCache();
                    gridImage.setBackgroundResource(R.drawable.grid_on);
                }
                break;
            }

            case R.id.helpImage: {
                // Toggles the overlay: when it is showing, hideHelpView hides it; otherwise it is
                // shown and raised above the canvas.
                if (helpShown) {
                    hideHelpView();
                } else {
                    helpShown = true;
                    View helpView = findViewById(R.id.helpView);
                    helpView.setVisibility(View.VISIBLE);
                    helpView.bringToFront();
                }
                break;
            }

            case R.id.layerOpenImage: {
                // Slides the layer list in or out, with the list and its opener button playing the
                // same animation.
                hideHelpView();
                if (layersOpen) {
                    final Animation slideAnim = AnimationUtils.loadAnimation(this,
                            R.anim.left_slide_close);
                    findViewById(R.id.layers_list).startAnimation(slideAnim);
                    findViewById(R.id.layerOpenImage).startAnimation(slideAnim);
                    layersOpen = false;
                    // The list goes GONE only when the close animation ends, so it stays visible
                    // while it slides out. The end callback fires on a later frame, after this
                    // listener is attached.
                    slideAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            findViewById(R.id.layers_list).setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                } else {
                    // Opening needs at least one layer; an empty list only shows a toast.
                    if (layerIds.size() > 0) {
                        final Animation slideAnim = AnimationUtils.loadAnimation(this,
                                R.anim.left_slide_open);
                        findViewById(R.id.layers_list).setVisibility(View.VISIBLE);
                        findViewById(R.id.layers_list).startAnimation(slideAnim);
                        findViewById(R.id.layerOpenImage).startAnimation(slideAnim);
                        layersOpen = true;
                    } else {
                        Toast.makeText(this, "No Sticker Found in Layer.", Toast.LENGTH_LONG).show();
                    }

                }
                break;
            }

            case R.id.saveBtn: {
                // Save needs at least one layer. The selection is cleared first, so
                // setControlsVisibility(false) runs on the selected sticker before capture. Then
                // WRITE_EXTERNAL_STORAGE is checked with action 7, which opens the format dialog
                // once granted.
                if (layerIds.size() > 0) {
                    clearSelection();
                    hideHelpView();
                    requestPermissionsThen(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
                } else {
                    Toast.makeText(this, "Nothing to save.", Toast.LENGTH_LONG).show();
                }
                break;
            }

            case R.id.saveView: {
                // A tap on empty canvas clears the selection.
                clearSelection();
                break;
            }

        }

    }

    /**
     * Hides the selected sticker's controls and the footers for its type, then drops both the
     * current and the previous selection. It does nothing when nothing is selected, and a sticker
     * of another type only loses its controls.
     */
    public final void clearSelection() {
        if (currentSticker != null) {
            currentSticker.setControlsVisibility(false);
            if (currentSticker instanceof BitmapSticker) {
                hideLogoFooters(0);
                hideEffectPanel();
                hideShapePanel();
            } else if (currentSticker instanceof TextSticker) {
                hideTxtFooters(0);
                hideEffectPanel();
                hideShapePanel();
            }
            currentSticker = null;
            previousSticker = null;
        }
    }

    //all options panel change

    //footerLayout 3

    public final void hideBgAndLogoColorPanels(int menu) {
        // Menu 0 closes the background options bar. Menu 1 spares the shared colour footer and
        // menu 2 spares the gradient panel. Because of the else-if, at most one of those two
        // closes per call: with both flags set and menu 1, the colour check fails and the gradient
        // panel closes.
        if (menu == 0 && bgOptionsOpen) {
            findViewById(R.id.bgOptionalFooter).setVisibility(View.GONE);//must
            bgOptionsOpen = false;
        }

        if (logoColorFooterOpen && menu != 1) {
            findViewById(R.id.logoFooterColor).setVisibility(View.GONE);//must
            logoColorFooterOpen = false;
        } else if (gradientBgOpen && menu != 2) {
            findViewById(R.id.gredientBgPanelView).setVisibility(View.GONE);
            gradientBgOpen = false;
        }
    }

    public final void hideEffectPanel() {
        // Acts only when effectPanelOpen is set, so any code that shows the panel must also set
        // that flag.
        if (effectPanelOpen) {
            findViewById(R.id.effectPanelView).setVisibility(View.GONE);
            effectPanelOpen = false;
        }

    }

    public final void hideHelpView() {
        // Acts only while helpShown is true; it hides the overlay and clears the flag together.
        if (helpShown) {
            findViewById(R.id.helpView).setVisibility(View.GONE);
            helpShown = false;
        }

    }

    //footerLayout 4
    public final void hideLogoFooters(int menu) {
        // Menu 0 also hides the logo options bar itself. Menus 1 to 6 name the sub-panel the
        // caller is about to toggle (X, Y, Z, resize, opacity, colour), and that one is spared.
        if (menu == 0) {
            RelativeLayout logoOptionalFooter = findViewById(R.id.logoOptionalFooter);
            if (logoOptionalFooter.getVisibility() == View.VISIBLE) {
                logoOptionalFooter.setVisibility(View.GONE);//must
            }
        }

        // The else-if chain closes at most one sub-panel. The toggles call this before opening
        // their own, which keeps only one open. With logoYOpen set and menu 1, the X check fails
        // and the Y footer closes.
        if (logoXOpen && menu != 1) {
            findViewById(R.id.logoFooterX).setVisibility(View.GONE);
            logoXOpen = false;
        } else if (logoYOpen && menu != 2) {
            findViewById(R.id.logoFooterY).setVisibility(View.GONE);
            logoYOpen = false;
        } else if (logoZOpen && menu != 3) {
            findViewById(R.id.logoFooterZ).setVisibility(View.GONE);
            logoZOpen = false;
        } else if (logoResizeOpen && menu != 4) {
            findViewById(R.id.logoFooterResize).setVisibility(View.GONE);
            logoResizeOpen = false;
        } else if (logoOpacityOpen && menu != 5) {
            findViewById(R.id.logoFooterOpacity).setVisibility(View.GONE);
            logoOpacityOpen = false;
        } else if (logoColorOpen && menu != 6) {
            findViewById(R.id.logoFooterColor).setVisibility(View.GONE);
            logoColorOpen = false;
        }

    }

    public final void hideShapePanel() {
        // Acts only when shapePanelOpen is set, so code that shows the shape panel must also set
        // that flag.
        if (shapePanelOpen) {
            findViewById(R.id.shapePanelView).setVisibility(View.GONE);
            shapePanelOpen = false;
        }

    }

    /**
     * Menu 0 also hides the text options bar. The codes are -1 control, 1 colour, 2 align, 4
     * gradient, 5 opacity, 6 resize, 7 rotate, 8 spacing, 9 shadow, 10 stroke and 11 font, and the
     * named panel is spared. Like the logo version, it closes at most one panel per call.
     */
    public final void hideTxtFooters(int menu) {
        if (menu == 0) {
            RelativeLayout txtOpLayout = findViewById(R.id.txtOptionalFooter);
            if (txtOpLayout.getVisibility() == View.VISIBLE) {
                txtOpLayout.setVisibility(View.GONE);//must
            }
        }

        if (controlTxtOpen && menu != -1) {
            findViewById(R.id.controlTxtPanelView).setVisibility(View.GONE);
            controlTxtOpen = false;
        } else if (colorTxtOpen && menu != 1) {
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            colorTxtOpen = false;
        } else if (alignTxtOpen && menu != 2) {
            findViewById(R.id.alignTxtPanelView).setVisibility(View.GONE);
            alignTxtOpen = false;
        } else if (gredientTxtOpen && menu != 4) {
            findViewById(R.id.gredientTxtPanelView).setVisibility(View.GONE);
            gredientTxtOpen = false;
        } else if (opacityTxtOpen && menu != 5) {
            findViewById(R.id.opacityTxtPanelView).setVisibility(View.GONE);
            opacityTxtOpen = false;
        } else if (resizeTxtOpen && menu != 6) {
            findViewById(R.id.resizeTxtPanelView).setVisibility(View.GONE);
            resizeTxtOpen = false;
        } else if (rotateTxtOpen && menu != 7) {
            findViewById(R.id.rotateTxtPanelView).setVisibility(View.GONE);
            rotateTxtOpen = false;
        } else if (spaceTxtOpen && menu != 8) {
            findViewById(R.id.spaceTxtPanelView).setVisibility(View.GONE);
            spaceTxtOpen = false;
        } else if (shadowTxtOpen && menu != 9) {
            findViewById(R.id.shadowTxtPanelView).setVisibility(View.GONE);
            shadowTxtOpen = false;
        } else if (strokeTxtOpen && menu != 10) {
            findViewById(R.id.strokeTxtPanelView).setVisibility(View.GONE);
            strokeTxtOpen = false;
        } else if (fontTxtOpen && menu != 11) {
            findViewById(R.id.fontTxtPanelView).setVisibility(View.GONE);
            fontTxtOpen = false;
        }

    }

    //select a sticker and show the matching controls
    public void selectSticker(StickerView sticker) {
        // Three cases. Tapping the current sticker again reopens its options bar. With another
        // sticker selected, the selection moves and any open sub-panel is refreshed. With nothing
        // selected, the sticker becomes current and its controls appear.
        StickerView selected = currentSticker;
        // Same sticker: the shape, effect and background panels close and the options bar for its
        // type is shown again if hidden; the selection is unchanged.
        if (sticker == selected) {
            hideShapePanel();
            hideEffectPanel();
            hideBgAndLogoColorPanels(0);
            RelativeLayout optionalFooter;
            if (sticker instanceof BitmapSticker) {
                optionalFooter = findViewById(R.id.logoOptionalFooter);
            } else if (sticker instanceof TextSticker) {
                optionalFooter = findViewById(R.id.txtOptionalFooter);
            } else {
                // A sticker of neither type keeps its selection, and no bar is shown.
                return;
            }
            if (optionalFooter.getVisibility() == View.GONE) {
                optionalFooter.setVisibility(View.VISIBLE);
            }
            return;
        }

        if (selected != null) {
            previousSticker = selected;
            selected.setControlsVisibility(false);
            currentSticker = sticker;
            // Footers switch only when the type changes. Between two stickers of the same type,
            // the bar and any open sub-panel stay and are reloaded below.
            if (previousSticker instanceof BitmapSticker && sticker instanceof TextSticker) {
                showTextControls();
            } else if (previousSticker instanceof TextSticker && currentSticker instanceof BitmapSticker) {
                showLogoControls();
            }
            currentSticker.setControlsVisibility(true);

            //refresh the open panel with the values of the new sticker
            if (previousSticker instanceof BitmapSticker && currentSticker instanceof BitmapSticker) {
                BitmapSticker bitmapSticker = (BitmapSticker) currentSticker;
                if (logoXOpen) {
                    SeekBar seekBarLogoX = findViewById(R.id.seekBarLogoX);
                    seekBarLogoX.setProgress(bitmapSticker.getYRotate());
                } else if (logoYOpen) {
                    SeekBar seekBarLogoY = findViewById(R.id.seekBarLogoY);
                    seekBarLogoY.setProgress(bitmapSticker.getXRotate());
                } else if (logoZOpen) {
                    SeekBar seekBarLogoZ = findViewById(R.id.seekBarLogoZ);
                    seekBarLogoZ.setProgress(bitmapSticker.getZRotate());
                } else if (logoResizeOpen) {
                    SeekBar seekBarLogoSize = findViewById(R.id.seekBarLogoResize1);
                    // Progress is width minus the quarter-screen minimum. A 540 px logo on a 1080
                    // px screen gives 540 - 270 = 270, and the max is 1080 - 135 - 270 = 675.
                    seekBarLogoSize.setProgress(currentSticker.getLayoutParams().width - screenWidth / 4);
                    seekBarLogoSize.setMax(screenWidth - screenWidth / 8 - screenWidth / 4);
                } else if (logoOpacityOpen) {
                    SeekBar seekBarLogoOpacity = findViewById(R.id.seekBarLogoOpacity);
                    seekBarLogoOpacity.setProgress(bitmapSticker.getAlphaVal());
                }
            } else if (previousSticker instanceof TextSticker && currentSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) currentSticker;
                if (opacityTxtOpen) {
                    SeekBar seekBarOpacity = findViewById(R.id.seekBarOpaCity);
                    seekBarOpacity.setProgress(textSticker.getAlphaVal());
                } else if (resizeTxtOpen) {
                    SeekBar seekBarTxtResize = findViewById(R.id.seekBarResize);
                    seekBarTxtResize.setProgress(textSticker.getTextSizeVal());
                    // The text size bar tops out at 135, the same max that the resize panel sets.
                    seekBarTxtResize.setMax(135);
                } else if (rotateTxtOpen) {
                    SeekBar seekBarTxtRotate = findViewById(R.id.seekBarTxtRotate);
                    seekBarTxtRotate.setProgress(textSticker.getZRotate());
                } else if (spaceTxtOpen) {
                    SeekBar seekBarLtrSpace = findViewById(R.id.seekBarLetterSpace);
                    seekBarLtrSpace.setProgress(textSticker.getTextLetterSpacing());
                    SeekBar seekBarLnSpace = findViewById(R.id.seekBarLineSpace);
                    seekBarLnSpace.setProgress(textSticker.getTextLineSpacing());
                } else if (shadowTxtOpen) {
                    SeekBar seekBarShadow = findViewById(R.id.seekBarShadow);
                    seekBarShadow.setProgress(textSticker.getShadowRadiusVal());
                } else if (strokeTxtOpen) {
                    SeekBar seekBarStroke = findViewById(R.id.strokeSizeSeekBar);
                    seekBarStroke.setProgress(textSticker.getStrokeWidth());
                    SeekBar seekBarOpctStroke = findViewById(R.id.strokeOpctySeekBar);
                    seekBarOpctStroke.setProgress(textSticker.getStrokeAlpha());
                } else if (gredientTxtOpen) {
                    RelativeLayout layoutx = findViewById(R.id.color_x_box);
                    layoutx.setBackgroundColor(textSticker.getGradientFirstColor());
                    RelativeLayout layouty = findViewById(R.id.color_y_box);
                    layouty.setBackgroundColor(textSticker.getGradientSecondColor());
                    SeekBar rotateSeek1 = findViewById(R.id.seekBarRotation);
                    // gradientType is reloaded so the gradient listeners and
                    // updateGradientControls act on the new text's type. The rotation bar shows
                    // the linear or radial angle, and is left as is for other types.
                    gradientType = textSticker.getGradientType();
                    if (gradientType == 1) {
                        rotateSeek1.setProgress(textSticker.getLinearGradientAngle());
                    } else if (gradientType == 2) {
                        rotateSeek1.setProgress(textSticker.getRadialGradientAngle());
                    }
                    // false shows the stored values without calling updateGradient on the sticker.
                    updateGradientControls(textSticker.getGradientType(), false);
                }
            }
        } else {
            // Nothing was selected: the sticker's controls and the footer for its type are shown,
            // then it becomes the current selection.
            sticker.setControlsVisibility(true);
            if (sticker instanceof BitmapSticker) {
                showLogoControls();
            } else if (sticker instanceof TextSticker) {
                showTextControls();
            }
            currentSticker = sticker;
        }
    }

    //close the logo resize panel while a logo sticker is selected
    public void hideLogoResizeFooter(int value) {
        // Closes the logo resize footer and clears its flag, but only while a logo sticker is
        // selected and the footer is showing.
        if (currentSticker instanceof BitmapSticker
                && findViewById(R.id.logoFooterResize).getVisibility() == View.VISIBLE) {
            findViewById(R.id.logoFooterResize).setVisibility(View.GONE);
            logoResizeOpen = false;
        }
    }

    /**
     * Lays out the text gradient panel for type 1 linear, 2 radial or 3 sweep, showing that type's
     * length bar and seeding the sticker's length when it is still 0. currentSticker must be a
     * TextSticker. With updateProgress true, a stored length is also re-rendered through
     * updateGradient.
     */
    public final void updateGradientControls(int type, boolean updateProgress) {
        if (type == 1) {
            int angle = ((TextSticker) currentSticker).getLinearGradientAngle();

            final SeekBar rotateSeek1 = findViewById(R.id.seekBarRotation);
            // The rotation bar and its label appear for linear and radial, and are hidden for
            // sweep.
            if (rotateSeek1.getVisibility() == View.GONE) {
                rotateSeek1.setVisibility(View.VISIBLE);
            }

            if (findViewById(R.id.rotationTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationTxt1).setVisibility(View.VISIBLE);
            }

            final SeekBar gradientSeek1 = findViewById(R.id.seekBarLinearColorControl);
            if (gradientSeek1.getVisibility() == View.GONE) {
                gradientSeek1.setVisibility(View.VISIBLE);
            }

            rotateSeek1.setProgress(angle);
            int gradientMaxLength = 0;
            // Length by angle step: 0 and 4 use the text width, 2 and 6 the height, and 1, 3 and 5
            // getTxtTriangleLine; any other value leaves 0. For angle 2 and a 120 px tall text,
            // the bar runs 0 to 120 and is seeded at 60.
            switch (angle) {
                case 0:
                case 4:
                    gradientMaxLength = ((TextSticker) currentSticker).getTxtWidth();
                    break;
                case 2:
                case 6:
                    gradientMaxLength = ((TextSticker) currentSticker).getTxtHeight();
                    break;
                case 1:
                case 3:
                case 5:
                    gradientMaxLength = ((TextSticker) currentSticker).getTxtTriangleLine();
                    break;
            }

            // A stored height of 0 means this sticker's linear gradient has never been set up. The
            // seek bar is then seeded at the midpoint of a length picked by angle. A non-zero
            // value is shown as it is. Either way the bar, shared by all texts, takes this text's
            // length as its max before its progress.
            if (((TextSticker) currentSticker).getLinearGradientHeight() == 0) {
                int linearGradientMidpoint = gradientMaxLength / 2;
                ((TextSticker) currentSticker).setLinearGradientHeightInitial(linearGradientMidpoint);
                gradientSeek1.setMax(gradientMaxLength);
                gradientSeek1.setProgress(linearGradientMidpoint);
            } else {
                // setMax reports the bar's old progress to the listener, which writes it into the
                // sticker, so the stored length is read first.
                int linearGradientHeight = ((TextSticker) currentSticker).getLinearGradientHeight();
                gradientSeek1.setMax(gradientMaxLength);
                gradientSeek1.setProgress(linearGradientHeight);
                if (updateProgress) {
                    ((TextSticker) currentSticker).updateGradient();
                }
            }
        } else if (type == 2) {
            final SeekBar rotateSeek2 = findViewById(R.id.seekBarRotation);
            if (rotateSeek2.getVisibility() == View.GONE) {
                rotateSeek2.setVisibility(View.VISIBLE);
            }

            if (findViewById(R.id.rotationTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationTxt1).setVisibility(View.VISIBLE);
            }

            final SeekBar gradientSeek2 = findViewById(R.id.seekBarRadialColorControl);
            if (gradientSeek2.getVisibility() == View.GONE) {
                gradientSeek2.setVisibility(View.VISIBLE);
            }

            rotateSeek2.setProgress(((TextSticker) currentSticker).getRadialGradientAngle());
            if (((TextSticker) currentSticker).getRadialGradientHeight() == 0) {
                // The radial max is a twelfth of the text height, seeded at half of that: a 240 px
                // text gives max 20 and progress 10.
                int maxGradientWidth = ((TextSticker) currentSticker).getTxtHeight() / 12;
                int radialGradientWidth = maxGradientWidth / 2;
                ((TextSticker) currentSticker).setRadialHeightInitial(radialGradientWidth);
                gradientSeek2.setMax(maxGradientWidth);
                gradientSeek2.setProgress(radialGradientWidth);
            } else {
                // With a stored radius only the progress is set; the max is not changed here.
                gradientSeek2.setProgress(((TextSticker) currentSticker).getRadialGradientHeight());
                if (updateProgress) {
                    ((TextSticker) currentSticker).updateGradient();
                }
            }
        } else if (type == 3) {
            // Sweep has no angle control, so the rotation bar and its label are hidden.
            final SeekBar rotateSeek3 = findViewById(R.id.seekBarRotation);
            if (rotateSeek3.getVisibility() == View.VISIBLE) {
                rotateSeek3.setVisibility(View.GONE);
            }

            if (findViewById(R.id.rotationTxt1).getVisibility() == View.VISIBLE) {
                findViewById(R.id.rotationTxt1).setVisibility(View.GONE);
            }

            final SeekBar gradientSeek3 = findViewById(R.id.seekBarSweepColorControl);
            if (gradientSeek3.getVisibility() == View.GONE) {
                gradientSeek3.setVisibility(View.VISIBLE);
            }

            if (((TextSticker) currentSticker).getSweepGradientHeight() == 0) {
                int txtHeight = ((TextSticker) currentSticker).getTxtHeight();
                // The sweep max is the full text height, seeded at a third: 300 px gives max 300
                // and progress 100.
                int sweepWidth = txtHeight / 3;
                ((TextSticker) currentSticker).setSweepHeightInitial(sweepWidth);
                gradientSeek3.setMax(txtHeight);
                gradientSeek3.setProgress(sweepWidth);
            } else {
                gradientSeek3.setProgress(((TextSticker) currentSticker).getSweepGradientHeight());
                if (updateProgress) {
                    ((TextSticker) currentSticker).updateGradient();
                }
            }
        }
    }

    /**
     * Same scheme as updateGradientControls, but for the background panel's bars. It reads and
     * writes the fields of the given GradientBackground, so a zero field is seeded in place, and
     * update true calls that layer's updateGradient.
     */
    public final void updateBgGradientControls(int type, GradientBackground bgLayer, boolean update) {
        if (type == 1) {
            int gradientMaxLength = 0;
            int angle = bgLayer.linearAngle;

            final SeekBar rotateSeek1 = findViewById(R.id.seekBarBgRotation);
            if (rotateSeek1.getVisibility() == View.GONE) {
                rotateSeek1.setVisibility(View.VISIBLE);
            }

            if (findViewById(R.id.rotationBgTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationBgTxt1).setVisibility(View.VISIBLE);
            }

            final SeekBar gradientSeek1 = findViewById(R.id.seekBarBgLinearColorControl);
            if (gradientSeek1.getVisibility() == View.GONE) {
                gradientSeek1.setVisibility(View.VISIBLE);
            }

            rotateSeek1.setProgress(angle);
            int linearGradientMidpoint = bgLayer.linearHeight;
            if (linearGradientMidpoint == 0) {

                switch (angle) {
                    case 0:
                    case 4:
                        gradientMaxLength = bgLayer.width;
                        break;
                    case 2:
                    case 6:
                        gradientMaxLength = bgLayer.height;
                        break;
                    case 1:
                    case 3:
                    case 5:
                        // Diagonal steps use the layer's diagonal: 1080 x 960 gives the square
                        // root of 2088000, about 1444.99, truncated to 1444 and seeded at 722.
                        gradientMaxLength = (int) Math.sqrt((bgLayer.height * bgLayer.height) + (bgLayer.width * bgLayer.width));
                        break;
                }

                // The layer's width and height must already be set; with both at 0, the bar gets
                // max 0 and progress 0.
                linearGradientMidpoint = gradientMaxLength / 2;
                bgLayer.linearHeight = linearGradientMidpoint;
                gradientSeek1.setMax(gradientMaxLength);
                gradientSeek1.setProgress(linearGradientMidpoint);

            } else {
                // A stored length only sets the progress; the max is not reset here.
                gradientSeek1.setProgress(linearGradientMidpoint);
                if (update) {
                    bgLayer.updateGradient();
                }
            }
        } else if (type == 2) {
            int maxGradientWidth;

            final SeekBar rotateSeek2 = findViewById(R.id.seekBarBgRotation);
            if (rotateSeek2.getVisibility() == View.GONE) {
                rotateSeek2.setVisibility(View.VISIBLE);
            }

            if (findViewById(R.id.rotationBgTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationBgTxt1).setVisibility(View.VISIBLE);
            }

            final SeekBar gradientSeek2 = findViewById(R.id.seekBarBgRadialColorControl);
            if (gradientSeek2.getVisibility() == View.GONE) {
                gradientSeek2.setVisibility(View.VISIBLE);
            }

            rotateSeek2.setProgress(bgLayer.radialAngle);

            int radialGradientWidth = bgLayer.radialHeight;
            if (radialGradientWidth == 0) {
                // The radial max is height / 12, seeded at half of that: height 960 gives max 80
                // and progress 40.
                maxGradientWidth = bgLayer.height;
                maxGradientWidth = maxGradientWidth / 12;
                radialGradientWidth = maxGradientWidth / 2;
                bgLayer.radialHeight = radialGradientWidth;

                gradientSeek2.setMax(maxGradientWidth);
                gradientSeek2.setProgress(radialGradientWidth);
            } else {
                gradientSeek2.setProgress(radialGradientWidth);
                if (update) {
                    bgLayer.updateGradient();
                }
            }
        } else if (type == 3) {

            if (findViewById(R.id.seekBarBgRotation).getVisibility() == View.VISIBLE) {
                findViewById(R.id.seekBarBgRotation).setVisibility(View.GONE);
            }

            if (findViewById(R.id.rotationBgTxt1).getVisibility() == View.VISIBLE) {
                findViewById(R.id.rotationBgTxt1).setVisibility(View.GONE);
            }

            final SeekBar gradientSeek3 = findViewById(R.id.seekBarBgSweepColorControl);
            if (gradientSeek3.getVisibility() == View.GONE) {
                gradientSeek3.setVisibility(View.VISIBLE);
            }

            int maxGradientWidth = bgLayer.sweepHeight;
            if (maxGradientWidth == 0) {
                // The sweep max is the layer height, seeded at a third: 960 gives max 960 and
                // progress 320.
                int layerHeight = bgLayer.height;
                int maxGradientWidth1 = layerHeight / 3;

                bgLayer.sweepHeight = maxGradientWidth1;

                gradientSeek3.setMax(layerHeight);
                gradientSeek3.setProgress(maxGradientWidth1);
            } else {
                gradientSeek3.setProgress(maxGradientWidth);
                if (update) {
                    bgLayer.updateGradient();
                }
            }
        }
    }

    @Override
    public void applyEffect(Filter filter, boolean hasFilter) {
        // Effects go to logo stickers only; a text selection, or no selection, gets a toast
        // instead.
        if (currentSticker != null) {
            if (currentSticker instanceof BitmapSticker) {
                BitmapSticker sticker = (BitmapSticker) currentSticker;
                sticker.applyFilter(filter, hasFilter);
            } else if (currentSticker instanceof TextSticker) {

                Toast.makeText(getApplicationContext(), "Effect apply only on Logo Sticker.", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Sticker Found.", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Gallery pick: the returned intent, still carrying the chosen image's URI, is
                // redirected to CropRotateActivity and started again under 222. A result without
                // data is dropped.
                case 201: {
                    if (data != null && data.getData() != null) {
                        data.setClass(this, CropRotateActivity.class);
                        startActivityForResult(data, 222);
                    }
                    break;
                }
                case 222: {
                    if (data != null) {
                        try {
                            // The cropped image arrives as encoded bytes in the BytesImage extra.
                            // decodeByteArray returns null for bytes it cannot decode, which
                            // leaves the background unchanged.
                            byte[] byteArray = data.getByteArrayExtra("BytesImage");
                            if (byteArray != null) {

                                Bitmap image = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                                if (image != null) {
                                    // The image is scaled with FIT into the canvas box, screen
                                    // width by half the screen height, and becomes canvasView's
                                    // background, replacing any earlier one.
                                    Bitmap newBitmap = BitmapScaler.scaleBitmap(image, ScaleMode.FIT, screenWidth, screenHeight / 2);
                                    BitmapDrawable drawable = new BitmapDrawable(getResources(), newBitmap);
                                    canvasView.setBackground(drawable);
                                }
                            }
                        } catch (OutOfMemoryError outOfMemoryError) {
                            // Running out of memory while decoding or scaling is logged, and the
                            // background stays as it was.
                            Log.d("AddImage", outOfMemoryError.toString());
                        }
                    }
                    break;
                }
                case 4: {
                    if (data != null) {
                        // The logo comes from the app assets at folder/name, built from the two
                        // string extras.
                        String folderName = data.getStringExtra("FolderNam");
                        String imageName = data.getStringExtra("ImageNam");

                        Bitmap bitmap = null;
                        try {
                            InputStream inputStream;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = false;
                            // RGB_565 stores 2 bytes per pixel and keeps no alpha channel;
                            // inSampleSize 1 decodes at full size.
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            options.inSampleSize = 1;

                            inputStream = this.getAssets().open(folderName + "/" + imageName);

                            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                            inputStream.close();

                        } catch (Throwable throwable) {
                            // Any failure opening or decoding leaves bitmap null, and no sticker
                            // is added.
                            throwable.printStackTrace();
                        }

                        if (bitmap != null) {

                            // The new sticker reports its operations to this activity, goes on top
                            // of canvasView and is selected at once.
                            BitmapSticker bitmapSticker = new BitmapSticker(this);
                            bitmapSticker.setStickerOperationListener(this);
                            bitmapSticker.setImageBitmap(bitmap);
                            canvasView.addView(bitmapSticker);
                            bitmapSticker.requestLayout();

                            int id = View.generateViewId();
                            // zid is the index of the last child of canvasView, the sticker just
                            // added. With three children after the add, it is 2 and is stored as
                            // the label "2".
                            int zid = (canvasView.getChildCount() - 1);
                            // The layer entry and the sticker both go to index 0, keeping layerIds
                            // and stickerViews aligned.
                            layerIds.add(0, new Pair<>((long) id, String.valueOf(zid)));
                            layerAdapter.notifyDataSetChanged();
                            stickerViews.add(0, bitmapSticker);
                            selectSticker(bitmapSticker);
                        }
                    }
                    break;
                }
                case 5: {
                    if (data != null) {
                        // AddImageBG carries a drawable resource id. The default 0 means none and
                        // is ignored.
                        int bgType = data.getIntExtra("AddImageBG", 0);
                        if (bgType > 0) {
                            Bitmap image = BitmapFactory.decodeResource(getResources(), bgType);

                            if (image != null) {
                                Bitmap newBitmap = BitmapScaler.scaleBitmap(image, ScaleMode.FIT, screenWidth, screenHeight / 2);
                                BitmapDrawable drawable = new BitmapDrawable(getResources(), newBitmap);
                                canvasView.setBackground(drawable);
                            }
                        }
                    }
                    break;

                }
            }
        }
    }

    //show logo controls
    public final void showLogoControls() {
        //hide other controls
        hideTxtFooters(0);
        // Closes the text, shape, effect and background panels, shows the logo options bar, then
        // rewires every logo button. The listeners are replaced on every call.
        hideShapePanel();
        hideEffectPanel();
        hideBgAndLogoColorPanels(0);
        RelativeLayout logoOpLayout = findViewById(R.id.logoOptionalFooter);
        if (logoOpLayout.getVisibility() == View.GONE) {
            logoOpLayout.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.logoBar_closeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close button: controls off and selection dropped, then the logo bar hides with
                // menu 0. currentSticker must be non-null when this is tapped; previousSticker is
                // left as it is.
                currentSticker.setControlsVisibility(false);
                currentSticker = null;
                hideHelpView();
                hideLogoFooters(0);//must
            }
        });

        findViewById(R.id.seekBarLogoXImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each logo sub-panel button follows one pattern: close help, close any other logo
                // sub-panel, then toggle its own footer. On open, the bar is loaded from the
                // sticker before this call's listener is attached.
                dismissHelpOverlay(LogoActivity.this);
                final LogoActivity logoActivity = LogoActivity.this;
                LinearLayout footerLayout1 = findViewById(R.id.logoFooterX);
                //hide layer
                logoActivity.hideLogoFooters(1);
                if (footerLayout1.getVisibility() == View.GONE) {
                    footerLayout1.setVisibility(View.VISIBLE);
                    logoActivity.logoXOpen = true;

                    SeekBar seekBarLogoX = logoActivity.findViewById(R.id.seekBarLogoX);

                    seekBarLogoX.setProgress(((BitmapSticker) logoActivity.currentSticker).getYRotate());
                    seekBarLogoX.setOnSeekBarChangeListener(new LogoXRotateSeekListener(logoActivity));
                } else {
                    footerLayout1.setVisibility(View.GONE);
                    logoActivity.logoXOpen = false;
                }
            }
        });

        findViewById(R.id.seekBarLogoYImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissHelpOverlay(LogoActivity.this);
                final LogoActivity logoActivity = LogoActivity.this;
                LinearLayout footerLayout2 = logoActivity.findViewById(R.id.logoFooterY);
                //hide layer
                logoActivity.hideLogoFooters(2);
                if (footerLayout2.getVisibility() == View.GONE) {
                    footerLayout2.setVisibility(View.VISIBLE);
                    logoActivity.logoYOpen = true;

                    SeekBar seekBarLogoY = logoActivity.findViewById(R.id.seekBarLogoY);

                    seekBarLogoY.setProgress(((BitmapSticker) logoActivity.currentSticker).getXRotate());
                    seekBarLogoY.setOnSeekBarChangeListener(new LogoYRotateSeekListener(logoActivity));
                } else {
                    footerLayout2.setVisibility(View.GONE);
                    logoActivity.logoYOpen = false;
                }
            }
        });

        findViewById(R.id.seekBarLogoZImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissHelpOverlay(LogoActivity.this);
                final LogoActivity logoActivity = LogoActivity.this;
                LinearLayout footerLayout3 = logoActivity.findViewById(R.id.logoFooterZ);
                //hide layer
                logoActivity.hideLogoFooters(3);
                if (footerLayout3.getVisibility() == View.GONE) {
                    footerLayout3.setVisibility(View.VISIBLE);
                    logoActivity.logoZOpen = true;

                    SeekBar seekBarLogoZ = logoActivity.findViewById(R.id.seekBarLogoZ);

                    seekBarLogoZ.setProgress(((BitmapSticker) logoActivity.currentSticker).getZRotate());
                    seekBarLogoZ.setOnSeekBarChangeListener(new LogoZRotateSeekListener(logoActivity));
                } else {
                    footerLayout3.setVisibility(View.GONE);
                    logoActivity.logoZOpen = false;
                }

            }
        });

        findViewById(R.id.seekBarLogoSizeImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissHelpOverlay(LogoActivity.this);
                final LogoActivity logoActivity = LogoActivity.this;
                LinearLayout footerLayout4 = logoActivity.findViewById(R.id.logoFooterResize);
                //hide layer
                logoActivity.hideLogoFooters(4);
                if (footerLayout4.getVisibility() == View.GONE) {
                    footerLayout4.setVisibility(View.VISIBLE);
                    logoActivity.logoResizeOpen = true;
                    SeekBar seekBarLogoSize = logoActivity.findViewById(R.id.seekBarLogoResize1);
                    ViewGroup.LayoutParams layoutParams = logoActivity.currentSticker.getLayoutParams();
                    int width = logoActivity.screenWidth;
                    // The size bar works in offsets above a quarter-screen minimum. On a 1080 px
                    // screen, min is 270 and max progress 675, so widths run 270 to 945 px and a
                    // 400 px logo shows 130. minSizeVal is passed to the listener.
                    int minSizeVal = width / 4;
                    int maxSizeVal = (width - (width / 8)) - minSizeVal;

                    seekBarLogoSize.setMax(maxSizeVal);
                    seekBarLogoSize.setProgress(layoutParams.width - minSizeVal);

                    seekBarLogoSize.setOnSeekBarChangeListener(new LogoResizeSeekListener(logoActivity, minSizeVal));
                } else {
                    footerLayout4.setVisibility(View.GONE);
                    logoActivity.logoResizeOpen = false;
                }
            }
        });

        findViewById(R.id.seekBarLogoAlphaImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissHelpOverlay(LogoActivity.this);
                final LogoActivity logoActivity = LogoActivity.this;
                LinearLayout footerLayout5 = logoActivity.findViewById(R.id.logoFooterOpacity);
                //hide layer
                logoActivity.hideLogoFooters(5);
                if (footerLayout5.getVisibility() == View.GONE) {
                    footerLayout5.setVisibility(View.VISIBLE);
                    logoActivity.logoOpacityOpen = true;

                    SeekBar seekBarLogoOpacity = logoActivity.findViewById(R.id.seekBarLogoOpacity);

                    // Opacity bar starts at the sticker's stored alpha before
                    // LogoOpacitySeekListener is attached.
                    seekBarLogoOpacity.setProgress(((BitmapSticker) logoActivity.currentSticker).getAlphaVal());
                    seekBarLogoOpacity.setOnSeekBarChangeListener(new LogoOpacitySeekListener(logoActivity));
                } else {
                    footerLayout5.setVisibility(View.GONE);
                    logoActivity.logoOpacityOpen = false;
                }
            }
        });

        findViewById(R.id.logoColorImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissHelpOverlay(LogoActivity.this);
                // The logo tint uses the shared colour footer with isBg false, so logoColorOpen
                // tracks it.
                toggleLogoColorPanel(LogoActivity.this, false);
            }
        });
    }

    //text controls

    //footerLayout 5
    public final void showTextControls() {
        // Unlike showLogoControls, this wires its listeners only when the text bar was hidden;
        // while the bar stays visible, the earlier listeners are kept.
        hideLogoFooters(0);//must
        //hide other controls
        hideShapePanel();
        hideEffectPanel();
        hideBgAndLogoColorPanels(0);
        RelativeLayout txtOpLayout = findViewById(R.id.txtOptionalFooter);
        if (txtOpLayout.getVisibility() == View.GONE) {
            txtOpLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.bar_closeImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close button: controls off and selection dropped, then the text bar and any
                    // open text panel hide. currentSticker must be non-null when this is tapped.
                    currentSticker.setControlsVisibility(false);
                    currentSticker = null;

                    hideTxtFooters(0);//must
                    hideHelpView();
                }
            });

            //controls text edit all event

            //footer define here
            findViewById(R.id.controlImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissHelpOverlay(LogoActivity.this);
                    final LogoActivity logoActivity = LogoActivity.this;
                    //hide layer
                    logoActivity.hideTxtFooters(-1);
                    // Control panel, code -1: the edit, four move and copy buttons each get their
                    // own listener holding the activity.
                    LinearLayout controlTxtLayoutView = logoActivity.findViewById(R.id.controlTxtPanelView);
                    if (controlTxtLayoutView.getVisibility() == View.GONE) {
                        controlTxtLayoutView.setVisibility(View.VISIBLE);
                        logoActivity.controlTxtOpen = true;

                        logoActivity.findViewById(R.id.editTxtBtn).setOnClickListener(new EditTextClickListener(logoActivity));
                        logoActivity.findViewById(R.id.txtLeftMoveBtn).setOnClickListener(new TextMoveLeftClickListener(logoActivity));
                        logoActivity.findViewById(R.id.txtRightMoveBtn).setOnClickListener(new TextMoveRightClickListener(logoActivity));
                        logoActivity.findViewById(R.id.txtDowntMoveBtn).setOnClickListener(new TextMoveDownClickListener(logoActivity));
                        logoActivity.findViewById(R.id.txtUpMoveBtn).setOnClickListener(new TextMoveUpClickListener(logoActivity));
                        logoActivity.findViewById(R.id.copyTxtBtn).setOnClickListener(new CopyTextClickListener(logoActivity));
                    } else {
                        controlTxtLayoutView.setVisibility(View.GONE);
                        logoActivity.controlTxtOpen = false;
                    }
                }
            });

            findViewById(R.id.colorImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissHelpOverlay(LogoActivity.this);

                    final LogoActivity logoActivity = LogoActivity.this;
                    TextColorListener colorListener = new TextColorListener(logoActivity);
                    //hide layer
                    logoActivity.hideTxtFooters(1);
                    // Colour panel, code 1: swatch taps go to TextColorListener, and the picker
                    // button to TextColorPickerClickListener.
                    LinearLayout colorFooter = logoActivity.findViewById(R.id.colorPanelView);

                    if (colorFooter.getVisibility() == View.GONE) {
                        colorFooter.setVisibility(View.VISIBLE);
                        logoActivity.colorTxtOpen = true;

                        RecyclerView colorRecyclerView = logoActivity.findViewById(R.id.colorPanelRecyclerView);
                        colorRecyclerView.setHasFixedSize(true);
                        colorRecyclerView.setLayoutManager(new LinearLayoutManager(logoActivity, LinearLayoutManager.HORIZONTAL, false));
                        colorRecyclerView.setAdapter(new ColorPaletteAdapter(colorListener));

                        logoActivity.findViewById(R.id.colorPickerBtn).setOnClickListener(new TextColorPickerClickListener(logoActivity));
                    } else {
                        colorFooter.setVisibility(View.GONE);
                        logoActivity.colorTxtOpen = false;
                    }
                }
            });

            findViewById(R.id.gredientImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissHelpOverlay(LogoActivity.this);
                    final LogoActivity logoActivity = LogoActivity.this;
                    //hide layer
                    logoActivity.hideTxtFooters(4);
                    // Gradient panel, code 4. The two colour boxes show the sticker's gradient
                    // colours, and each box is passed to its own listener.
                    RelativeLayout gredientLayout = logoActivity.findViewById(R.id.gredientTxtPanelView);
                    if (gredientLayout.getVisibility() == View.GONE) {
                        gredientLayout.setVisibility(View.VISIBLE);
                        logoActivity.gredientTxtOpen = true;

                        final RelativeLayout layoutx = logoActivity.findViewById(R.id.color_x_box);
                        layoutx.setBackgroundColor(((TextSticker) logoActivity.currentSticker).getGradientFirstColor());
                        layoutx.setOnClickListener(new GradientFirstColorClickListener(logoActivity, layoutx));

                        RelativeLayout layouty = logoActivity.findViewById(R.id.color_y_box);
                        layouty.setBackgroundColor(((TextSticker) logoActivity.currentSticker).getGradientSecondColor());
                        layouty.setOnClickListener(new GradientSecondColorClickListener(logoActivity, layouty));

                        final SeekBar gradientSeek1 = logoActivity.findViewById(R.id.seekBarLinearColorControl);

                        ////getting values
                        logoActivity.gradientType = ((TextSticker) logoActivity.currentSticker).getGradientType();
                        // Controls are laid out for the stored type before this call attaches
                        // listeners to the three length bars.
                        logoActivity.updateGradientControls(logoActivity.gradientType, false);

                        gradientSeek1.setOnSeekBarChangeListener(new LinearGradientSeekListener(logoActivity));

                        final SeekBar gradientSeek2 = logoActivity.findViewById(R.id.seekBarRadialColorControl);
                        gradientSeek2.setOnSeekBarChangeListener(new RadialGradientSeekListener(logoActivity));

                        final SeekBar gradientSeek3 = logoActivity.findViewById(R.id.seekBarSweepColorControl);
                        gradientSeek3.setOnSeekBarChangeListener(new SweepGradientSeekListener(logoActivity));

                        logoActivity.findViewById(R.id.linear_Img).setOnClickListener(new LinearGradientClickListener(logoActivity));
                        logoActivity.findViewById(R.id.radial_Img).setOnClickListener(new RadialGradientClickListener(logoActivity));
                        logoActivity.findViewById(R.id.reflected_Img).setOnClickListener(new ReflectedGradientClickListener(logoActivity));

                        final SeekBar rotateSeek1 = logoActivity.findViewById(R.id.seekBarRotation);
                        if (logoActivity.gradientType == 1) {
                            rotateSeek1.setProgress(((TextSticker) logoActivity.currentSticker).getLinearGradientAngle());
                        } else if (logoActivity.gradientType == 2) {
                            rotateSeek1.setProgress(((TextSticker) logoActivity.currentSticker).getRadialGradientAngle());
                        }

                        // The rotation listener also receives the linear length bar.
                        rotateSeek1.setOnSeekBarChangeListener(new GradientRotationSeekListener(logoActivity, gradientSeek1));

                    } else {
                        gredientLayout.setVisibility(View.GONE);
                        logoActivity.gredientTxtOpen = false;
                    }

                }
            });

            findViewById(R.id.fontsImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissHelpOverlay(LogoActivity.this);
                    final LogoActivity logoActivity = LogoActivity.this;
                    FontSelectListener fontListener = new FontSelectListener(logoActivity);

                    //hide layer
                    logoActivity.hideTxtFooters(11);
                    // Font panel, code 11, with a vertical font list reporting to
                    // FontSelectListener.
                    RelativeLayout fontFooter = logoActivity.findViewById(R.id.fontTxtPanelView);
                    if (fontFooter.getVisibility() == View.GONE) {
                        fontFooter.setVisibility(View.VISIBLE);
                        logoActivity.fontTxtOpen = true;

                        RecyclerView fontRecyclerView = logoActivity.findViewById(R.id.fontPanelRecyclerView);
                        fontRecyclerView.setHasFixedSize(true);
                        fontRecyclerView.setLayoutManager(new LinearLayoutManager(logoActivity, LinearLayoutManager.VERTICAL, false));
                        fontRecyclerView.setAdapter(new FontAdapter(fontListener));

                    } else {
                        fontFooter.setVisibility(View.GONE);
                        logoActivity.fontTxtOpen = false;
                    }
                }
            });

            findViewById(R.id.alignImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissHelpOverlay(LogoActivity.this);
                    final LogoActivity logoActivity = LogoActivity.this;
                    //hide layer
                    logoActivity.hideTxtFooters(2);
                    // Align panel, code 2: seven buttons for capitals, bold, underline, italic and
                    // left, centre or right alignment.
                    LinearLayout alignFooterLayout = logoActivity.findViewById(R.id.alignTxtPanelView);
                    if (alignFooterLayout.getVisibility() == View.GONE) {
                        alignFooterLayout.setVisibility(View.VISIBLE);
                        logoActivity.alignTxtOpen = true;

                        logoActivity.findViewById(R.id.alignCapitalBtn).setOnClickListener(new CapitalClickListener(logoActivity));
                        logoActivity.findViewById(R.id.alignBoldBtn).setOnClickListener(new BoldClickListener(logoActivity));
                        logoActivity.findViewById(R.id.alignUnderlineBtn).setOnClickListener(new UnderlineClickListener(logoActivity));
                        logoActivity.findViewById(R.id.alignItalicBtn).setOnClickListener(new ItalicClickListener(logoActivity));
                        logoActivity.findViewById(R.id.algnLftBtn).setOnClickListener(new AlignLeftClickListener(logoActivity));
                        logoActivity.findViewById(R.id.algnCenterBtn).setOnClickListener(new AlignCenterClickListener(logoActivity));
                        logoActivity.findViewById(R.id.algnRi8Btn).setOnClickListener(new AlignRightClickListener(logoActivity));

                    } else {
                        alignFooterLayout.setVisibility(View.GONE);
                        logoActivity.alignTxtOpen = false;
                    }

                }
            });

            findViewById(R.id.rotateImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissHelpOverlay(LogoActivity.this);
                    final LogoActivity logoActivity = LogoActivity.this;
                    //hide layer
                    logoActivity.hideTxtFooters(7);
                    // Rotate panel, code 7. The bar starts at the text's stored rotation, and the
                    // left and right buttons receive the bar.
                    RelativeLayout rotateFooter = logoActivity.findViewById(R.id.rotateTxtPanelView);
                    if (rotateFooter.getVisibility() == View.GONE) {
                        rotateFooter.setVisibility(View.VISIBLE);
                        logoActivity.rotateTxtOpen = true;

                        SeekBar seekBarTxtRotate = logoActivity.findViewById(R.id.seekBarTxtRotate);
                        seekBarTxtRotate.setProgress(((TextSticker) logoActivity.currentSticker).getZRotate());
                        seekBarTxtRotate.setOnSeekBarChangeListener(new TextRotateSeekListener(logoActivity));

                        logoActivity.findViewById(R.id.rotate_lftImgView).setOnClickListener(new RotateLeftClickListener(logoActivity, seekBarTxtRotate));
                        logoActivity.findViewById(R.id.rotate_ri8ImgView).setOnClickListener(new RotateRightClickListener(logoActivity, seekBarTxtRotate));

                    } else {
                        rotateFooter.setVisibility(View.GONE);
                        logoActivity.rotateTxtOpen = false;
                    }
                }
            });

            findViewById(R.id.opacityImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissHelpOverlay(LogoActivity.this);
                    final LogoActivity logoActivity = LogoActivity.this;
                    //hide layer
                    logoActivity.hideTxtFooters(5);
                    // Opacity panel, code 5. The minus and plus buttons receive the same bar that
                    // TextOpacitySeekListener watches.
                    RelativeLayout opacityLayout = logoActivity.findViewById(R.id.opacityTxtPanelView);
                    if (opacityLayout.getVisibility() == View.GONE) {
                        opacityLayout.setVisibility(View.VISIBLE);
                        logoActivity.opacityTxtOpen = true;

                        final SeekBar gradientSeek1 = logoActivity.findViewById(R.id.seekBarOpaCity);
                        gradientSeek1.setProgress(((TextSticker) logoActivity.currentSticker).getAlphaVal());
                        gradientSeek1.setOnSeekBarChangeListener(new TextOpacitySeekListener(logoActivity));

                        logoActivity.findViewById(R.id.opcty_NegImg).setOnClickListener(new OpacityDecreaseClickListener(logoActivity, gradientSeek1));
                        logoActivity.findViewById(R.id.opcty_PlusImg).setOnClickListener(new OpacityIncreaseClickListener(logoActivity, gradientSeek1));

                    } else {
                        opacityLayout.setVisibility(View.GONE);
                        logoActivity.opacityTxtOpen = false;
                    }

                }
            });

            findViewById(R.id.resizeImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissHelpOverlay(LogoActivity.this);

                    final LogoActivity logoActivity = LogoActivity.this;

                    logoActivity.hideTxtFooters(6);
                    // Resize panel, code 6. The bar's max is 135, and the minus and plus buttons
                    // receive the bar.
                    RelativeLayout resizeFooter = logoActivity.findViewById(R.id.resizeTxtPanelView);

                    if (resizeFooter.getVisibility() == View.GONE) {
                        resizeFooter.setVisibility(View.VISIBLE);
                        logoActivity.resizeTxtOpen = true;

                        SeekBar seekBarTxtResize = logoActivity.findViewById(R.id.seekBarResize);
                        seekBarTxtResize.setProgress(((TextSticker) logoActivity.currentSticker).getTextSizeVal());
                        seekBarTxtResize.setMax(135);
                        seekBarTxtResize.setOnSeekBarChangeListener(new TextResizeSeekListener(logoActivity));

                        logoActivity.findViewById(R.id.resize_NegImg).setOnClickListener(new ResizeDecreaseClickListener(logoActivity, seekBarTxtResize));
                        logoActivity.findViewById(R.id.resize_PlusImg).setOnClickListener(new ResizeIncreaseClickListener(logoActivity, seekBarTxtResize));

                    } else {
                        resizeFooter.setVisibility(View.GONE);
                        logoActivity.resizeTxtOpen = false;
                    }

                }
            });

            findViewById(R.id.shadowImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissHelpOverlay(LogoActivity.this);
                    final LogoActivity logoActivity = LogoActivity.this;

                    ShadowColorListener colorListener = new ShadowColorListener(logoActivity);

                    logoActivity.hideTxtFooters(9);
                    // Shadow panel, code 9: up and down buttons, a radius bar, a picker and a
                    // swatch list reporting to ShadowColorListener.
                    RelativeLayout shadowFooter = logoActivity.findViewById(R.id.shadowTxtPanelView);

                    if (shadowFooter.getVisibility() == View.GONE) {
                        shadowFooter.setVisibility(View.VISIBLE);
                        logoActivity.shadowTxtOpen = true;


                        logoActivity.findViewById(R.id.shadowDownImageView).setOnClickListener(new ShadowDownClickListener(logoActivity));
                        logoActivity.findViewById(R.id.shadowUpImageView).setOnClickListener(new ShadowUpClickListener(logoActivity));

                        final SeekBar seekBarShadow = logoActivity.findViewById(R.id.seekBarShadow);
                        seekBarShadow.setProgress(((TextSticker) logoActivity.currentSticker).getShadowRadiusVal());
                        seekBarShadow.setOnSeekBarChangeListener(new ShadowRadiusSeekListener(logoActivity));

                        //showColor
                        logoActivity.findViewById(R.id.shadowColorPickerBtn).setOnClickListener(new ShadowColorPickerClickListener(logoActivity));

                        RecyclerView colorRecyclerView = logoActivity.findViewById(R.id.shadowPanelRecyclerView);
                        colorRecyclerView.setHasFixedSize(true);
                        colorRecyclerView.setLayoutManager(new LinearLayoutManager(logoActivity, LinearLayoutManager.HORIZONTAL, false));
                        colorRecyclerView.setAdapter(new ColorPaletteAdapter(colorListener));

                    } else {
                        shadowFooter.setVisibility(View.GONE);
                        logoActivity.shadowTxtOpen = false;
                    }

                }
            });

            findViewById(R.id.strokeImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissHelpOverlay(LogoActivity.this);

                    final LogoActivity logoActivity = LogoActivity.this;
                    StrokeColorListener colorListener = new StrokeColorListener(logoActivity);

                    logoActivity.hideTxtFooters(10);
                    // Stroke panel, code 10: size and opacity bars loaded from the sticker, a
                    // picker and swatches reporting to StrokeColorListener.
                    RelativeLayout strokeFooter = logoActivity.findViewById(R.id.strokeTxtPanelView);

                    if (strokeFooter.getVisibility() == View.GONE) {
                        strokeFooter.setVisibility(View.VISIBLE);
                        logoActivity.strokeTxtOpen = true;

                        final SeekBar seekBarStroke = logoActivity.findViewById(R.id.strokeSizeSeekBar);
                        seekBarStroke.setProgress(((TextSticker) logoActivity.currentSticker).getStrokeWidth());
                        seekBarStroke.setOnSeekBarChangeListener(new StrokeSizeSeekListener(logoActivity));

                        final SeekBar seekBarOpctStroke = logoActivity.findViewById(R.id.strokeOpctySeekBar);
                        seekBarOpctStroke.setProgress(((TextSticker) logoActivity.currentSticker).getStrokeAlpha());
                        seekBarOpctStroke.setOnSeekBarChangeListener(new StrokeOpacitySeekListener(logoActivity));

                        //showColor
                        logoActivity.findViewById(R.id.strokeColorPickerBtn).setOnClickListener(new StrokeColorPickerClickListener(logoActivity));

                        RecyclerView colorRecyclerView = logoActivity.findViewById(R.id.strokePanelRecyclerView);
                        colorRecyclerView.setHasFixedSize(true);
                        colorRecyclerView.setLayoutManager(new LinearLayoutManager(logoActivity, LinearLayoutManager.HORIZONTAL, false));
                        colorRecyclerView.setAdapter(new ColorPaletteAdapter(colorListener));

                    } else {
                        strokeFooter.setVisibility(View.GONE);
                        logoActivity.strokeTxtOpen = false;
                    }

                }
            });

            findViewById(R.id.spaceImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissHelpOverlay(LogoActivity.this);

                    final LogoActivity logoActivity = LogoActivity.this;

                    logoActivity.hideTxtFooters(8);
                    // Spacing panel, code 8: letter and line spacing bars, each loaded from the
                    // sticker before its listener is attached.
                    LinearLayout spaceFooter = logoActivity.findViewById(R.id.spaceTxtPanelView);
                    if (spaceFooter.getVisibility() == View.GONE) {
                        spaceFooter.setVisibility(View.VISIBLE);
                        logoActivity.spaceTxtOpen = true;

                        final SeekBar seekBarLtrSpace = logoActivity.findViewById(R.id.seekBarLetterSpace);
                        seekBarLtrSpace.setProgress(((TextSticker) logoActivity.currentSticker).getTextLetterSpacing());
                        seekBarLtrSpace.setOnSeekBarChangeListener(new LetterSpacingSeekListener(logoActivity));

                        final SeekBar seekBarLnSpace = logoActivity.findViewById(R.id.seekBarLineSpace);
                        seekBarLnSpace.setProgress(((TextSticker) logoActivity.currentSticker).getTextLineSpacing());
                        seekBarLnSpace.setOnSeekBarChangeListener(new LineSpacingSeekListener(logoActivity));

                    } else {
                        spaceFooter.setVisibility(View.GONE);
                        logoActivity.spaceTxtOpen = false;
                    }

                }
            });
        }

    }

    //update color of the current sticker
    public void setStickerColor(int color) {
        // Any selection that is not a TextSticker is cast to BitmapSticker, so currentSticker must
        // be non-null and one of the two types.
        if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            textSticker.setTextColor(color);

        } else {
            BitmapSticker bitmapSticker = (BitmapSticker) currentSticker;
            // Skips the work when the colour equals the stored tint or the sticker has no image
            // view.
            if (bitmapSticker.tintColor != color) {
                if (bitmapSticker.imageView != null) {

                    try {
                        bitmapSticker.tintColor = color;
                        // MULTIPLY multiplies each channel by the tint's: white becomes the tint,
                        // black stays black, and grey (128, 128, 128) under pure red becomes (128,
                        // 0, 0). tintColor is stored first, so it keeps the new value even if
                        // building the filter throws.
                        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
                        bitmapSticker.imageView.setColorFilter(filter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. It opens the confirm dialog with menu 0, whose yes button
        // finishes the activity while no keeps editing.
        showSaveOrDeleteDialog(0, 0);

    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner pauses after super.onPause, and only if it was created.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each grant result is 0 when granted or -1 when denied, so the sum is 0 only when all are
        // granted. The length check rejects the empty array returned when the request is
        // interrupted.
        int grantVal = 0;
        for (int i : grantResults) {
            grantVal += i;
        }

        if (grantVal == PackageManager.PERMISSION_GRANTED && grantResults.length > 0) {
            // requestCode is the action code given to requestPermissionsThen, so 7 continues to
            // the save-format dialog.
            launchRequestedAction(requestCode);
        } else {
            Toast.makeText(this, "Permission Denied.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner resumes after super.onResume, and only if it was created.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Text entry dialog. With isEditText false, OK adds a new text sticker from the input. With
     * true, the input starts as textVal and OK writes into the selected TextSticker, which must be
     * current.
     */
    public final void showTextDialog(final String textVal, final boolean isEditText) {
        final Dialog txtDialog = new Dialog(this, R.style.CustomStyle);
        txtDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        txtDialog.setContentView(R.layout.txt_popup);
        txtDialog.setCancelable(false);
        // ADJUST_RESIZE lets the dialog window shrink when the keyboard opens, keeping the OK and
        // Cancel buttons in view.
        Objects.requireNonNull(txtDialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        final EditText input = txtDialog.findViewById(R.id.editText);

        if (isEditText) {
            ((TextView) txtDialog.findViewById(R.id.titleDialogAddTxt)).setText(R.string.edit_text_title);
            input.setText(textVal);
        }

        txtDialog.findViewById(R.id.txtOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissHelpOverlay(LogoActivity.this);
                // Empty input shows a toast and leaves the dialog open.
                if (input.getText().length() > 0 && !(input.getText().toString().equalsIgnoreCase(""))) {
                    if (isEditText) {
                        TextSticker textSticker = (TextSticker) currentSticker;
                        String newText = input.getText().toString();
                        // Any change, a change only in letter case included, is applied. The
                        // stored text changes only when the sticker's textView exists.
                        if (!textSticker.text.equals(newText)) {
                            TextView stickerTextView = textSticker.textView;
                            if (stickerTextView != null) {
                                stickerTextView.setText(newText);
                                textSticker.text = newText;
                            }
                        }
                    } else {
                        LogoActivity logoActivity = LogoActivity.this;
                        String newText = input.getText().toString();
                        int width = logoActivity.screenWidth / 2;
                        int height = logoActivity.screenHeight / 6;
                        new RelativeLayout.LayoutParams(width, height).addRule(RelativeLayout.CENTER_HORIZONTAL);
                        // The new text sticker reports to this activity and goes on top of
                        // canvasView. It gets a layer entry labelled Item 1 at index 0, in step
                        // with stickerViews, and becomes the selection.
                        TextSticker textSticker = new TextSticker(logoActivity);
                        textSticker.setStickerOperationListener(logoActivity);
                        textSticker.setText(newText);
                        logoActivity.canvasView.addView(textSticker);
                        textSticker.requestLayout();
                        int id = View.generateViewId();
                        logoActivity.layerIds.add(0, new Pair<>((long) id, "Item 1"));
                        logoActivity.layerAdapter.notifyDataSetChanged();
                        logoActivity.stickerViews.add(0, textSticker);
                        logoActivity.selectSticker(textSticker);
                    }
                    // The dialog closes only after valid input; Cancel closes it without changing
                    // anything.
                    txtDialog.cancel();

                } else {
                    Toast.makeText(LogoActivity.this, "No Text Enter..", Toast.LENGTH_LONG).show();
                }
            }
        });

        txtDialog.findViewById(R.id.txtCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissHelpOverlay(LogoActivity.this);
                txtDialog.cancel();
            }
        });

        Objects.requireNonNull(txtDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        txtDialog.setCanceledOnTouchOutside(false);

        txtDialog.show();
    }

}
