/*
 * A RecyclerView adapter over the fixed BACKGROUNDS array: each cell is inflated from image_row
 * and forced square at imageWidth. A tap reports the cell's adapter position, which indexes the
 * same array.
 */
package com.galvedex.logo.maker.common.imagepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.logo.maker.common.listener.ImageSelectListener;
import com.galvedex.logo.maker.free.R;

/**
 * Square cells of the background images; a tap tells the listener the cell's position.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The backgrounds offered, in grid order. */
    public static final int[] BACKGROUNDS = {R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3,
            R.drawable.bg_4, R.drawable.bg_5, R.drawable.bg_6};
    private final Context context;
    private final int imageWidth;
    private final ImageSelectListener listener;

    public ImageAdapter(Context context, int imageWidth, ImageSelectListener listener) {
        this.context = context;
        this.imageWidth = imageWidth;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.image_row, parent, false);
        // Both sides are set to imageWidth, overriding the row layout's own size.
        row.getLayoutParams().width = imageWidth;
        row.getLayoutParams().height = imageWidth;
        // The holder needs no fields, so an empty subclass of the abstract ViewHolder is enough.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(BACKGROUNDS[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays right after the list shifts.
                listener.onBgSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return BACKGROUNDS.length;
    }
}
