/*
 * Holds the caller's list of image addresses by reference, so items the caller adds show up once
 * it notifies the adapter. Each bind hands the address to the shared ImageLoader, which loads it
 * into the row's image view. It also sets a click handler that reports the row's current adapter
 * position.
 */
package com.logo.maker.app.common.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.logo.maker.free.R;
import com.galvedex.logo.maker.free.worksaved.LogoSaveWorkViewHolder;
import com.logo.maker.app.common.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/** Grid of saved logos (image URIs), thumbHeight pixels high each; a tap reports the position. */
public class SavedLogoAdapter extends RecyclerView.Adapter<LogoSaveWorkViewHolder> {

    private final ArrayList<String> imagePaths;
    private final int thumbWidth, thumbHeight;
    private final OnLogoClickListener listener;

    public SavedLogoAdapter(ArrayList<String> imagePaths, int thumbWidth, int thumbHeight, OnLogoClickListener listener) {
        this.imagePaths = imagePaths;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LogoSaveWorkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows come from the saved_logo_row layout; the holder receives the context and the
        // thumbnail size.
        return new LogoSaveWorkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_logo_row, parent, false),
                parent.getContext(), thumbWidth, thumbHeight);
    }

    @Override
    public void onBindViewHolder(@NonNull final LogoSaveWorkViewHolder holder, int position) {
        // Depends on the ImageLoader set up in LogoMakerApplication, with memory caching on for
        // the grid.
        ImageLoader.getInstance().displayImage(imagePaths.get(position), holder.imgLesson, AppUtils.getImageOptions(true));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, so a row moved since
                // binding still reports correctly. During layout changes it can be
                // RecyclerView.NO_POSITION (-1).
                listener.onLogoClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }
}
