/*
 * Toggles the background gradient panel and wires its controls to the one GradientBackground held
 * in LogoActivity.bgLayer. The controls are the type buttons, the two colour boxes, the shared
 * rotation bar and one length bar per type. Every click and bar change writes into bgLayer and
 * then calls apply(). apply() puts the layer on the canvas and recomputes it, but only once a type
 * is set. The listeners are bound on each opening tap, so onClick must run before any control can
 * reach the other methods.
 */
package app.logo.editor.ui.handlers;

import android.view.View;
import android.widget.SeekBar;

import app.logo.editor.ui.handlers.sticker.base.GradientBackground;

import com.galvedex.logo.maker.free.ColorPickerDialog;
import com.galvedex.logo.maker.free.LogoActivity;
import com.galvedex.logo.maker.free.R;

/**
 * Opens or closes the background gradient panel and runs its controls on LogoActivity.bgLayer
 * (made at the canvas size on first use): type buttons, the two colour boxes, the angle and the
 * length of each type. Any change puts the gradient on the canvas.
 */
public class BgGradientClickListener implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * TYPE_BUTTONS and LENGTH_BARS are parallel arrays, and index i stands for type i + 1: 1
     * linear, 2 radial, 3 sweep.
     */
    private static final int[] TYPE_BUTTONS = {R.id.linear_bg_Img, R.id.radial_bg_Img, R.id.reflected_bg_Img};
    private static final int[] LENGTH_BARS = {R.id.seekBarBgLinearColorControl, R.id.seekBarBgRadialColorControl, R.id.seekBarBgSweepColorControl};
    private final LogoActivity logoActivity;

    public BgGradientClickListener(LogoActivity logoActivity) {
        this.logoActivity = logoActivity;
    }

    @Override
    public void onClick(View v) {
        // This runs before the visibility check, so it happens on both the opening and the closing
        // tap.
        logoActivity.hideBgAndLogoColorPanels(2);
        View panel = logoActivity.findViewById(R.id.gredientBgPanelView);
        // A second tap closes the panel and returns before any rebinding, leaving bgLayer and its
        // settings untouched.
        if (panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
            logoActivity.gradientBgOpen = false;
            return;
        }
        panel.setVisibility(View.VISIBLE);
        logoActivity.gradientBgOpen = true;
        // The layer is created only once, at full screen width and half screen height (a 1080 by
        // 1920 screen gives 1080 by 960). It is kept across openings, so earlier settings survive.
        if (logoActivity.bgLayer == null) {
            logoActivity.bgLayer = new GradientBackground(logoActivity.screenWidth, logoActivity.screenHeight / 2);
        }
        // The listeners are rebound on every opening. setOnClickListener and
        // setOnSeekBarChangeListener replace the earlier ones, so they never stack up.
        bindColorBox(R.id.color_bg_x_box, true);
        bindColorBox(R.id.color_bg_y_box, false);
        for (int i = 0; i < 3; i++) {
            // The type is copied into a final local so the anonymous listener can capture it; i =
            // 0 gives type 1.
            final int type = i + 1;
            logoActivity.findViewById(TYPE_BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    logoActivity.bgLayer.type = type;
                    showType(type);
                    apply();
                }
            });
            ((SeekBar) logoActivity.findViewById(LENGTH_BARS[i])).setOnSeekBarChangeListener(this);
        }
        ((SeekBar) logoActivity.findViewById(R.id.seekBarBgRotation)).setOnSeekBarChangeListener(this);
        // Restores the bars for the stored type. With type 0, no length bar matches, so all three
        // are hidden.
        showType(logoActivity.bgLayer.type);
    }

    /**
     * Shows the stored colour in the box. On a click, the picker opens at the colour held at that
     * moment, so it reflects the latest pick. Only the chosen end of the gradient is written back.
     */
    private void bindColorBox(int id, boolean first) {
        GradientBackground bg = logoActivity.bgLayer;
        View box = logoActivity.findViewById(id);
        box.setBackgroundColor(first ? bg.firstColor : bg.secondColor);
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View b) {
                new ColorPickerDialog(logoActivity, first ? bg.firstColor : bg.secondColor, new ColorPickerDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        if (first) {
                            bg.firstColor = color;
                        } else {
                            bg.secondColor = color;
                        }
                        box.setBackgroundColor(color);
                        apply();
                    }
                }).show();
            }
        });
    }

    /** Shows the length bar of the type (hiding the others) and seeds it. */
    private void showType(int type) {
        // Only the bar whose index + 1 equals type stays visible. For example, type 2 shows the
        // radial bar and hides the linear and sweep bars.
        for (int i = 0; i < 3; i++) {
            logoActivity.findViewById(LENGTH_BARS[i]).setVisibility(i + 1 == type ? View.VISIBLE : View.GONE);
        }
        logoActivity.updateBgGradientControls(type, logoActivity.bgLayer, false);
    }

    /**
     * Type 0 means no type has been picked yet. Colour picks made before that change bgLayer but
     * not the canvas. The layer is set as the canvas background before updateGradient recomputes
     * it.
     */
    private void apply() {
        if (logoActivity.bgLayer.type != 0) {
            logoActivity.canvasView.setBackground(logoActivity.bgLayer);
            logoActivity.bgLayer.updateGradient();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        GradientBackground bg = logoActivity.bgLayer;
        int id = seekBar.getId();
        // The rotation bar is shared by all types. For type 3 its value is ignored, but apply()
        // still runs.
        if (id == R.id.seekBarBgRotation) {
            // The inequality guard means a callback with an unchanged angle neither zeroes
            // linearHeight nor seeds the bars again.
            if (bg.type == 1 && bg.linearAngle != progress) {
                // the length range depends on the angle: seed it again
                bg.linearAngle = progress;
                bg.linearHeight = 0;
                logoActivity.updateBgGradientControls(1, bg, false);
            } else if (bg.type == 2) {
                bg.radialAngle = progress;
            }
        } else if (id == R.id.seekBarBgLinearColorControl) {
            bg.linearHeight = progress;
        } else if (id == R.id.seekBarBgRadialColorControl) {
            bg.radialHeight = progress;
        } else {
            bg.sweepHeight = progress;
        }
        // fromUser is ignored. Progress set by code, such as seeding the bars, also writes into
        // bgLayer and redraws.
        apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
