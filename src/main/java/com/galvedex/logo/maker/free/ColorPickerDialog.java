/*
 * Builds a 30-swatch grid in onCreate from swatches(). Each swatch carries its colour as a tag, so
 * the click handler reads the colour back from the tapped view, passes it to the listener and
 * dismisses the dialog.
 */
package com.galvedex.logo.maker.free;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

/**
 * The colour picker both editors open: a grid of swatches (the initial colour first, then twelve
 * hues at full and at half brightness, then greys); tapping one hands its colour to the listener
 * and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private final int initialColor;
    private final OnColorSelectedListener listener;

    public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
        super(context);
        this.initialColor = initialColor;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridLayout grid = new GridLayout(getContext());
        // Six columns hold the 30 swatches in five rows.
        grid.setColumnCount(6);
        // Swatches are 40 dp square.
        int size = (int) (40 * getContext().getResources().getDisplayMetrics().density);
        for (int color : swatches(initialColor)) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            // The colour is boxed into the tag and unboxed in onClick.
            swatch.setTag(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onColorSelected((Integer) v.getTag());
                    dismiss();
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(4, 4, 4, 4);
            grid.addView(swatch, params);
        }
        setContentView(grid);
    }

    /** The initial colour, twelve hues at full then half brightness, and five greys. */
    static int[] swatches(int initialColor) {
        // 1 initial colour + 12 hues + 12 darker hues + 5 greys = 30.
        int[] colors = new int[30];
        colors[0] = initialColor;
        for (int h = 0; h < 12; h++) {
            // Hues step by 30 degrees at full saturation and value; h = 4 gives 120 degrees.
            colors[1 + h] = Color.HSVToColor(new float[]{h * 30f, 1f, 1f});
            // The same hues at value 0.5.
            colors[13 + h] = Color.HSVToColor(new float[]{h * 30f, 1f, 0.5f});
        }
        for (int g = 0; g < 5; g++) {
            // Integer division gives the grey levels 0, 63, 127, 191 and 255.
            colors[25 + g] = Color.rgb(g * 255 / 4, g * 255 / 4, g * 255 / 4);
        }
        return colors;
    }
}
