/*
 * Builds its item views in code. On every bind it decodes the asset from the category folder into
 * the cell and attaches a click handler carrying that file name. The list array, fixed at
 * construction, decides both the item count and which file each position shows.
 */
package com.galvedex.logo.maker.free.logo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.logo.maker.free.listener.LogoClick;

import java.io.IOException;
import java.io.InputStream;

/**
 * The older editor's horizontal picker: one image per file of an assets folder (the category);
 * a tap hands the file name and the category to the LogoClick.
 */
public class LogosAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final String category;
    private final String[] list;
    private final LogoClick logoClick;

    public LogosAdapter1(Context context, String category, String[] list, LogoClick logoClick) {
        this.context = context;
        this.category = category;
        this.list = list;
        this.logoClick = logoClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        ImageView imageView = new ImageView(context);
        // Cells are 96 by 64 density-independent pixels; at density 2 that is 192 by 128 pixels.
        // The padding of 6 is in raw pixels and is not scaled.
        imageView.setLayoutParams(new RecyclerView.LayoutParams((int) (96 * density), (int) (64 * density)));
        imageView.setPadding(6, 6, 6, 6);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to hold
        // the bare ImageView.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final String name = list[position];
        ImageView imageView = (ImageView) holder.itemView;
        // Decoding runs on the main thread at every bind, at the asset's full size. A failed open
        // clears the cell, so a recycled view never keeps the previous item's image; decodeStream
        // returning null clears it as well.
        try (InputStream in = context.getAssets().open(category + "/" + name)) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            imageView.setImageDrawable(null);
        }
        // The listener is replaced on every bind and captures this position's name, so a recycled
        // cell reports the item it shows now.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoClick.clickLogo(name, category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.length;
    }
}
