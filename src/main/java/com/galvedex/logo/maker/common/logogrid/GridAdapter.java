/*
 * Adapts a list of file names to a grid of images read from one assets folder. Each call to
 * getView opens folder/name, decodes the bitmap afresh and shows it, reusing a recycled cell when
 * one is given.
 */
package com.galvedex.logo.maker.common.logogrid;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvedex.logo.maker.free.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Square cells showing the named images of one asset folder.
 */
public class GridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> names;
    private final String folder;
    private final int imageWidth;

    public GridAdapter(Context context, ArrayList<String> names, String folder, int imageWidth) {
        this.context = context;
        this.names = names;
        this.folder = folder;
        this.imageWidth = imageWidth;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps the height it was given; only newly inflated cells set it, while
        // the width comes from the grid column.
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = (ImageView) LayoutInflater.from(context)
                    .inflate(R.layout.image_row, parent, false);
            image.getLayoutParams().height = imageWidth;
        }
        // The stream is closed by try-with-resources; nothing is cached, so scrolling decodes each
        // image again.
        try (InputStream in = context.getAssets().open(folder + "/" + names.get(position))) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A file that cannot be opened shows an empty cell instead of the recycled cell's old
            // image.
            image.setImageDrawable(null);
        }
        return image;
    }
}
